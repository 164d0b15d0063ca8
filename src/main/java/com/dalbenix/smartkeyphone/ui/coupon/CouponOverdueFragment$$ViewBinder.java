/*
 * Binds the expired-coupon fragment's title bar, list and loading-state view by resource id, and
 * nulls them on unbind. findRequiredView fails, naming the field, when an id is missing from the
 * fragment's layout.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class CouponOverdueFragment$$ViewBinder<T extends CouponOverdueFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_coupon_overdue, "field 'rvCouponOverdue'");
    target.rvCouponOverdue = finder.castView(view, R.id.rv_coupon_overdue, "field 'rvCouponOverdue'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields keeps the fragment from holding views after they are destroyed.
    target.titleBar = null;
    target.rvCouponOverdue = null;
    target.flLoadingData = null;
  }
}
