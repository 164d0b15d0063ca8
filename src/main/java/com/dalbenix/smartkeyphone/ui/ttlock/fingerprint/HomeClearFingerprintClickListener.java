/*
 * Click listener that passes every click, with its view, to
 * FingerprintHomeFragment.onClearAllClick, which hides the popup and, when fingerprints are
 * listed, starts clearing them all.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.view.View;


final class HomeClearFingerprintClickListener implements View.OnClickListener {
  private final FingerprintHomeFragment fragment;

  private HomeClearFingerprintClickListener(FingerprintHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FingerprintHomeFragment fragment) {
    return new HomeClearFingerprintClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClearAllClick(view);
  }
}
