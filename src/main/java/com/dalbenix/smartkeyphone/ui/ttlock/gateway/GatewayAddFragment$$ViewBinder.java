/*
 * Binds the add-gateway screen's title bar, submit button, Wi-Fi name label, Wi-Fi password field
 * and gateway-name field onto the fragment's fields, and clears them again. bind looks up each
 * view as required and casts it to the field's type. The submit button also gets a click listener
 * that forwards to the fragment's onClick. unbind nulls the same five fields, so the fragment
 * keeps no view references once ButterKnife.unbind runs from its onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class GatewayAddFragment$$ViewBinder<T extends GatewayAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btn_submit_issued, "field 'btnSubmitIssued' and method 'onClick'");
    target.btnSubmitIssued = finder.castView(view, R.id.btn_submit_issued, "field 'btnSubmitIssued'");
    // The debouncing listener lets a burst of rapid taps reach onClick once, which keeps a single
    // tap from starting the add chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tvWifiName'");
    target.tvWifiName = finder.castView(view, R.id.tv_wifi_name, "field 'tvWifiName'");
    view = finder.findRequiredView(source, R.id.et_wifi_pwd, "field 'etWifiPwd'");
    target.etWifiPwd = finder.castView(view, R.id.et_wifi_pwd, "field 'etWifiPwd'");
    view = finder.findRequiredView(source, R.id.et_gateway_name, "field 'etGatewayName'");
    target.etGatewayName = finder.castView(view, R.id.et_gateway_name, "field 'etGatewayName'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.btnSubmitIssued = null;
    target.tvWifiName = null;
    target.etWifiPwd = null;
    target.etGatewayName = null;
  }
}
