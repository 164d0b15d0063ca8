/*
 * Wires the fragment's three view fields by resource id: bind looks up each required view in the
 * given source and casts it to the field's type, failing if one is absent. unbind nulls the same
 * three fields so the fragment no longer holds views once its view is gone.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class MyShippingContentWaitFragment$$ViewBinder<T extends MyShippingContentWaitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_my_shipping_wait, "field 'rvMyShippingWait'");
    target.rvMyShippingWait = finder.castView(view, R.id.rv_my_shipping_wait, "field 'rvMyShippingWait'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    target.rvMyShippingWait = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
