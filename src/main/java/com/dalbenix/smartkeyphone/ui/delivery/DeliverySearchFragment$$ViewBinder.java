/*
 * Connects DeliverySearchFragment to its layout. bind looks up each required view by id and casts
 * it into the fragment's widget fields. It also wires the scan icon, the company-switch row and
 * the query button to the fragment's single onClick(View) through debouncing listeners. unbind
 * clears the three widget fields so the fragment stops referencing the views; the click listeners
 * stay on the views themselves.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class DeliverySearchFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.delivery.DeliverySearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when an id is absent from the inflated
    // layout, so every id used here must exist in the fragment's layout.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_delivery_number, "field 'etDeliveryNumber'");
    target.etDeliveryNumber = finder.castView(view, R.id.et_delivery_number, "field 'etDeliveryNumber'");
    view = finder.findRequiredView(source, R.id.tv_delivery_company_name, "field 'tvDeliveryCompanyName'");
    target.tvDeliveryCompanyName = finder.castView(view, R.id.tv_delivery_company_name, "field 'tvDeliveryCompanyName'");
    // All three click targets pass the clicked view along, so the fragment's onClick tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.iv_delivery_number_scan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_delivery_switch_company, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etDeliveryNumber = null;
    target.tvDeliveryCompanyName = null;
  }
}
