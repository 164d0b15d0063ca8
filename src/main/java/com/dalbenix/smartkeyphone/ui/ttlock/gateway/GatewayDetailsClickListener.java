/*
 * Routes a click to GatewayDetailsFragment.onBackClick with the clicked view; instances come only
 * from create, and each keeps the fragment it was built with.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.view.View;

final class GatewayDetailsClickListener implements View.OnClickListener {
  private final GatewayDetailsFragment fragment;

  private GatewayDetailsClickListener(GatewayDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }

  public static View.OnClickListener create(GatewayDetailsFragment fragment) {
    return new GatewayDetailsClickListener(fragment);
  }
}
