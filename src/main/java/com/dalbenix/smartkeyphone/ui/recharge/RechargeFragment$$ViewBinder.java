/*
 * Wires the recharge layout to RechargeFragment. bind looks up each required view by id and casts
 * it into the matching field. For the two payment rows, the clear icon and the submit button, it
 * also attaches a listener that forwards to the fragment's single onClick. bind must run before
 * RechargeFragment.init, which reads these fields. unbind nulls all eight fields so the fragment
 * keeps no views once its view is destroyed.
 */
package com.dalbenix.smartkeyphone.ui.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // one of these views must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_recharge_alipay, "field 'ivRechargeAlipay'");
    target.ivRechargeAlipay = finder.castView(view, R.id.iv_recharge_alipay, "field 'ivRechargeAlipay'");
    view = finder.findRequiredView(source, R.id.ll_recharge_alipay, "field 'llRechargeAlipay' and method 'onClick'");
    target.llRechargeAlipay = finder.castView(view, R.id.ll_recharge_alipay, "field 'llRechargeAlipay'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // submit does not start two recharge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_recharge_wechat, "field 'ivRechargeWechat'");
    target.ivRechargeWechat = finder.castView(view, R.id.iv_recharge_wechat, "field 'ivRechargeWechat'");
    view = finder.findRequiredView(source, R.id.ll_recharge_wechat, "field 'llRechargeWechat' and method 'onClick'");
    target.llRechargeWechat = finder.castView(view, R.id.ll_recharge_wechat, "field 'llRechargeWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_recharge_value, "field 'etRechargeValue'");
    target.etRechargeValue = finder.castView(view, R.id.et_recharge_value, "field 'etRechargeValue'");
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_recharge_submit, "field 'btRechargeSubmit' and method 'onClick'");
    target.btRechargeSubmit = finder.castView(view, R.id.bt_recharge_submit, "field 'btRechargeSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in onDestroyView; after this the fields read as null until
    // the next bind.
    target.titleBar = null;
    target.ivRechargeAlipay = null;
    target.llRechargeAlipay = null;
    target.ivRechargeWechat = null;
    target.llRechargeWechat = null;
    target.etRechargeValue = null;
    target.ivInputDelete = null;
    target.btRechargeSubmit = null;
  }
}
