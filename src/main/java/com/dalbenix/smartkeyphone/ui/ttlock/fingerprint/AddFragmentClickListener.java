/*
 * Click listener that passes every click, with its view, to FingerprintAddFragment.onBackClick;
 * create binds a new listener to the given fragment.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.view.View;


final class AddFragmentClickListener implements View.OnClickListener {
  private final FingerprintAddFragment fragment;

  private AddFragmentClickListener(FingerprintAddFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FingerprintAddFragment fragment) {
    return new AddFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
