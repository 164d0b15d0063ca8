/*
 * Click listener that passes every click, with its view, to
 * FingerprintHomeFragment.openAddFragment, which opens the add screen for the same lock.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.view.View;


final class HomeAddFingerprintClickListener implements View.OnClickListener {
  private final FingerprintHomeFragment fragment;

  private HomeAddFingerprintClickListener(FingerprintHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FingerprintHomeFragment fragment) {
    return new HomeAddFingerprintClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.openAddFragment(view);
  }
}
