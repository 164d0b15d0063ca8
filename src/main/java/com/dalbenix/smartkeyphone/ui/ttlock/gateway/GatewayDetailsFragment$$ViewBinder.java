/*
 * Binds the gateway details screen's title bar, MAC label, name label and connected-lock list onto
 * the fragment's fields. bind finds each view as required and casts it to the field's type. None
 * of these views gets a listener. unbind nulls the same four fields, and
 * GatewayDetailsFragment.onDestroyView triggers it through ButterKnife.unbind.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class GatewayDetailsFragment$$ViewBinder<T extends GatewayDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_gateway_mac, "field 'tvGatewayMac'");
    target.tvGatewayMac = finder.castView(view, R.id.tv_gateway_mac, "field 'tvGatewayMac'");
    view = finder.findRequiredView(source, R.id.tv_gateway_name, "field 'tvGatewayName'");
    target.tvGatewayName = finder.castView(view, R.id.tv_gateway_name, "field 'tvGatewayName'");
    view = finder.findRequiredView(source, R.id.rv_gateway_connect_lock, "field 'rvGatewayConnectLock'");
    target.rvGatewayConnectLock = finder.castView(view, R.id.rv_gateway_connect_lock, "field 'rvGatewayConnectLock'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tvGatewayMac = null;
    target.tvGatewayName = null;
    target.rvGatewayConnectLock = null;
  }
}
