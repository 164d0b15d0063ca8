/*
 * Binds the four views that ComplaintListFragment marks with @Bind. bind finds each required view
 * by id in the given source, casts it to the field's type and stores it on the target, and unbind
 * sets those same fields back to null. The quoted field names only feed ButterKnife's error text
 * when a view is missing or has the wrong type.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class ComplaintListFragment$$ViewBinder<T extends ComplaintListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws rather than returning null, so a layout lacking any of these ids fails
   * here instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_complaint_list, "field 'rvComplaintList'");
    target.rvComplaintList = (RecyclerView) finder.castView(view, R.id.rv_complaint_list, "field 'rvComplaintList'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = (PullRefreshLayout) finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = (LoadingDataView) finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvComplaintList = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
