/*
 * Binds the personal coupon screen's title bar, list and loading-state view, and routes clicks on
 * the "get more coupons" and "view expired" views to the fragment's onClick. findRequiredView
 * fails, with the given description, when any of these ids is missing.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class MyCouponFragment$$ViewBinder<T extends MyCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_my_coupon, "field 'rvMyCoupon'");
    target.rvMyCoupon = finder.castView(view, R.id.rv_my_coupon, "field 'rvMyCoupon'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    // DebouncingOnClickListener drops a click that closely follows the one before it, so a double
    // tap does not open the next screen twice.
    view = finder.findRequiredView(source, R.id.iv_get_more_coupon, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_coupon_view_overdue, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the two click listeners stay on their views.
    target.titleBar = null;
    target.rvMyCoupon = null;
    target.flLoadingData = null;
  }
}
