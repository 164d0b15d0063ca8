/*
 * Binds the coupon center fragment's title bar, coupon list, pull-to-refresh layout and
 * loading-state view by resource id, and clears those fields again on unbind. findRequiredView
 * fails, using the given field description, if a view is absent, so each of these ids must exist
 * in the fragment's layout.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class CouponCenterFragment$$ViewBinder<T extends CouponCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_coupon_center, "field 'rvCouponCenter'");
    target.rvCouponCenter = finder.castView(view, R.id.rv_coupon_center, "field 'rvCouponCenter'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    // Only the fragment's fields are nulled; the views themselves are not touched.
    target.titleBar = null;
    target.rvCouponCenter = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
