/*
 * Binds the refill record screen's title bar, list, pull-to-refresh layout and loading view into a
 * PhoneRefillRecordFragment. bind finds each required view by id and casts it into the matching
 * field, and unbind sets all four fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class PhoneRefillRecordFragment$$ViewBinder<T extends PhoneRefillRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_phone_refill_record, "field 'rvPhoneRefillRecord'");
    target.rvPhoneRefillRecord = finder.castView(view, R.id.rv_phone_refill_record, "field 'rvPhoneRefillRecord'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    // No click listeners are set by this binder, so clearing the fields is all the undoing needed.
    target.titleBar = null;
    target.rvPhoneRefillRecord = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
