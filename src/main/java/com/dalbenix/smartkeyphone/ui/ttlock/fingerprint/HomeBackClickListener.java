/*
 * Click listener that passes every click, with its view, to FingerprintHomeFragment.onBackClick;
 * create binds a new listener to the given fragment.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.view.View;


final class HomeBackClickListener implements View.OnClickListener {
  private final FingerprintHomeFragment fragment;

  private HomeBackClickListener(FingerprintHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FingerprintHomeFragment fragment) {
    return new HomeBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
