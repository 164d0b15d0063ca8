/*
 * Click listener that calls FingerprintDetailsFragment.onMenuAction with a string fixed at
 * creation and the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.view.View;


final class DetailsDeleteClickListener implements View.OnClickListener {
  /**
   * Set once in create and passed unchanged on every click.
   */
  private final String text;
  private final FingerprintDetailsFragment fragment;

  private DetailsDeleteClickListener(FingerprintDetailsFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  public static View.OnClickListener create(FingerprintDetailsFragment fragment, String text) {
    return new DetailsDeleteClickListener(fragment, text);
  }

  @Override
  public void onClick(View view) {
    fragment.onMenuAction(text, view);
  }
}
