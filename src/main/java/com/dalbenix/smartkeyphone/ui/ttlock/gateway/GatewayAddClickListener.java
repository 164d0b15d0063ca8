/*
 * Forwards a click to the add fragment's onBackClick with the clicked view; instances come only
 * from create, because the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.view.View;

final class GatewayAddClickListener implements View.OnClickListener {
  private final GatewayAddFragment fragment;

  private GatewayAddClickListener(GatewayAddFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }

  public static View.OnClickListener create(GatewayAddFragment fragment) {
    return new GatewayAddClickListener(fragment);
  }
}
