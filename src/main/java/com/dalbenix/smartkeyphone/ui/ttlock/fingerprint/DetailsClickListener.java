/*
 * Click listener that passes every click, with its view, to
 * FingerprintDetailsFragment.onBackClick; create binds a new listener to the given fragment.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.view.View;


final class DetailsClickListener implements View.OnClickListener {
  private final FingerprintDetailsFragment fragment;

  private DetailsClickListener(FingerprintDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FingerprintDetailsFragment fragment) {
    return new DetailsClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
