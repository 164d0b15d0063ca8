/*
 * Sends a click on the home page's title-bar add icon to GatewayHomeFragment.onAddClick; initView
 * registers it through create, the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.view.View;

final class GatewayHomeAddListener implements View.OnClickListener {
  private final GatewayHomeFragment fragment;

  private GatewayHomeAddListener(GatewayHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onAddClick(view);
  }

  public static View.OnClickListener create(GatewayHomeFragment fragment) {
    return new GatewayHomeAddListener(fragment);
  }
}
