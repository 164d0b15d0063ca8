/*
 * Looks up the title bar, loading view and address list in the inflated layout and casts them into
 * DeliverySwitchAddressFragment's fields. Debounced clicks on the add-address text go to the
 * fragment's no-argument onClick. unbind clears those three fields.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class DeliverySwitchAddressFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.delivery.DeliverySwitchAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.rv_delivery_address, "field 'rvDeliveryAddress'");
    target.rvDeliveryAddress = finder.castView(view, R.id.rv_delivery_address, "field 'rvDeliveryAddress'");
    // The fragment's onClick takes no view, so the clicked view p0 is not passed on.
    view = finder.findRequiredView(source, R.id.tv_delivery_address_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.flLoadingData = null;
    target.rvDeliveryAddress = null;
  }
}
