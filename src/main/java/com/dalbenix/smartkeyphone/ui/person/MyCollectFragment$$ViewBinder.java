/*
 * Binds the favourites screen's title bar, context-menu list, pull-refresh layout and loading view
 * by resource id from the source. A missing view stops binding with an error naming that field.
 * unbind nulls each of these four fields, so the fragment does not keep references to views after
 * unbinding.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.LoadingDataView;

public class MyCollectFragment$$ViewBinder<T extends MyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_my_collect, "field 'rvMyCollect'");
    target.rvMyCollect = finder.castView(view, R.id.rv_my_collect, "field 'rvMyCollect'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvMyCollect = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
