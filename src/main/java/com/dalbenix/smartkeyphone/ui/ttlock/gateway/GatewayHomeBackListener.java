/*
 * Sends a click on the home title bar's left area to GatewayHomeFragment.onBackClick, which pops
 * the fragment; initView obtains it through create.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.view.View;

final class GatewayHomeBackListener implements View.OnClickListener {
  private final GatewayHomeFragment fragment;

  private GatewayHomeBackListener(GatewayHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }

  public static View.OnClickListener create(GatewayHomeFragment fragment) {
    return new GatewayHomeBackListener(fragment);
  }
}
