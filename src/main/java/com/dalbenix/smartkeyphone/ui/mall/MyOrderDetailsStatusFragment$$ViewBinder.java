/*
 * Connects a MyOrderDetailsStatusFragment to its layout by finding the status list, pull-refresh
 * layout and loading view by id and casting each to its field's type; unbind nulls those three
 * fields after the view is gone, and a missing id makes bind fail naming the quoted field.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class MyOrderDetailsStatusFragment$$ViewBinder<T extends MyOrderDetailsStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_order_status, "field 'rvOrderStatus'");
    target.rvOrderStatus = finder.castView(view, R.id.rv_order_status, "field 'rvOrderStatus'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override public void unbind(T target) {
    target.rvOrderStatus = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
