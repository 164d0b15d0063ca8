package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards every click on the title bar's left area to FingerprintHomeFragment.onBackClick.
 */
final class HomeBackClickListener implements View.OnClickListener {
  private final FingerprintHomeFragment fragment;

  private HomeBackClickListener(FingerprintHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FingerprintHomeFragment fragment) {
    return new HomeBackClickListener(fragment);
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
