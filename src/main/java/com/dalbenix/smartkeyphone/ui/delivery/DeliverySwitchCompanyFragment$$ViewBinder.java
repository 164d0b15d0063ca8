/*
 * Finds the title bar and company list by id in the inflated layout and casts them into
 * DeliverySwitchCompanyFragment's fields; unbind sets both back to null. No click listeners are
 * attached here, because the fragment wires its back button and rows itself.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class DeliverySwitchCompanyFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.delivery.DeliverySwitchCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_delivery_company, "field 'rvDeliveryCompany'");
    target.rvDeliveryCompany = finder.castView(view, R.id.rv_delivery_company, "field 'rvDeliveryCompany'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rvDeliveryCompany = null;
  }
}
