/*
 * Click listener that passes every click, with its view, to FingerprintHomeFragment.showAddPopup,
 * so the popup opens anchored to that view.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.view.View;


final class HomeMorePopupClickListener implements View.OnClickListener {
  private final FingerprintHomeFragment fragment;

  private HomeMorePopupClickListener(FingerprintHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FingerprintHomeFragment fragment) {
    return new HomeMorePopupClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.showAddPopup(view);
  }
}
