/*
 * Turns a click into a call to KeyCallOrderFragment.onBackButtonClick with the clicked view. The
 * constructor is private, so the fragment is fixed once through the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyCallOrderBackButtonClickListener implements View.OnClickListener {
  private final KeyCallOrderFragment fragment;

  private KeyCallOrderBackButtonClickListener(KeyCallOrderFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(KeyCallOrderFragment fragment) {
    return new KeyCallOrderBackButtonClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onBackButtonClick(v);
  }
}
