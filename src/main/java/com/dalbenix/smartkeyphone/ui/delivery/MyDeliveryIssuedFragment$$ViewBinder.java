/*
 * Connects the views of the delivery-issuing layout to MyDeliveryIssuedFragment. bind looks up
 * each view by resource id in source, casts it into the matching target field, and routes clicks
 * on ten of those views to the single target.onClick. unbind clears only the fields.
 * ButterKnife.unbind in the fragment's onDestroyView reaches it, so the fields are usable only
 * between those two calls.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class MyDeliveryIssuedFragment$$ViewBinder<T extends MyDeliveryIssuedFragment> implements ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout without any one of these ids makes binding fail
   * with the quoted description instead of leaving a null field behind.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error text. castView then casts to the field's
    // declared type, so a layout view of the wrong class also fails at this point.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_error_info, "field 'tvErrorInfo'");
    target.tvErrorInfo = finder.castView(view, R.id.tv_error_info, "field 'tvErrorInfo'");
    view = finder.findRequiredView(source, R.id.sv_delivery_issued, "field 'svDeliveryIssued'");
    target.svDeliveryIssued = finder.castView(view, R.id.sv_delivery_issued, "field 'svDeliveryIssued'");
    // This view is both stored in a field and made clickable, which is why the description names
    // the field and the method. Its listener is attached before view is reassigned by the next
    // lookup.
    view = finder.findRequiredView(source, R.id.tv_delivery_weight, "field 'tvDeliveryWeight' and method 'onClick'");
    target.tvDeliveryWeight = finder.castView(view, R.id.tv_delivery_weight, "field 'tvDeliveryWeight'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onClick once. Each handler passes the clicked view, which lets
    // onClick choose a branch by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_delivery_role, "field 'cbDeliveryRole' and method 'onClick'");
    target.cbDeliveryRole = finder.castView(view, R.id.cb_delivery_role, "field 'cbDeliveryRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_shipping_address, "field 'tvAddShippingAddress' and method 'onClick'");
    target.tvAddShippingAddress = finder.castView(view, R.id.tv_add_shipping_address, "field 'tvAddShippingAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_recipient_address, "field 'tvAddRecipientAddress' and method 'onClick'");
    target.tvAddRecipientAddress = finder.castView(view, R.id.tv_add_recipient_address, "field 'tvAddRecipientAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_delivery_remark, "field 'etDeliveryRemark'");
    target.etDeliveryRemark = finder.castView(view, R.id.et_delivery_remark, "field 'etDeliveryRemark'");
    view = finder.findRequiredView(source, R.id.et_delivery_goods, "field 'etDeliveryGoods'");
    target.etDeliveryGoods = finder.castView(view, R.id.et_delivery_goods, "field 'etDeliveryGoods'");
    view = finder.findRequiredView(source, R.id.tv_delivery_weight_price, "field 'tvDeliveryWeightPrice'");
    target.tvDeliveryWeightPrice = finder.castView(view, R.id.tv_delivery_weight_price, "field 'tvDeliveryWeightPrice'");
    view = finder.findRequiredView(source, R.id.et_delivery_insurance, "field 'etDeliveryInsurance'");
    target.etDeliveryInsurance = finder.castView(view, R.id.et_delivery_insurance, "field 'etDeliveryInsurance'");
    view = finder.findRequiredView(source, R.id.tv_delivery_insurance, "field 'tvDeliveryInsurance'");
    target.tvDeliveryInsurance = finder.castView(view, R.id.tv_delivery_insurance, "field 'tvDeliveryInsurance'");
    view = finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
    target.tvDeliveryPrice = finder.castView(view, R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
    view = finder.findRequiredView(source, R.id.rg_delivery_pay_type, "field 'rgDeliveryPayType'");
    target.rgDeliveryPayType = finder.castView(view, R.id.rg_delivery_pay_type, "field 'rgDeliveryPayType'");
    // From here on the views are click targets only and get no field, so the fragment never holds
    // a reference to them.
    view = finder.findRequiredView(source, R.id.bt_delivery_issued, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery_charging_role, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery_insured_role, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_shipping, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_recipient, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery_treaty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets the fourteen view fields to null. This is why the fragment's updateDeliveryAddress and
   * showIssuedMessage check their views for null before using them.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tvErrorInfo = null;
    target.svDeliveryIssued = null;
    target.tvDeliveryWeight = null;
    target.cbDeliveryRole = null;
    target.tvAddShippingAddress = null;
    target.tvAddRecipientAddress = null;
    target.etDeliveryRemark = null;
    target.etDeliveryGoods = null;
    target.tvDeliveryWeightPrice = null;
    target.etDeliveryInsurance = null;
    target.tvDeliveryInsurance = null;
    target.tvDeliveryPrice = null;
    target.rgDeliveryPayType = null;
  }
}
