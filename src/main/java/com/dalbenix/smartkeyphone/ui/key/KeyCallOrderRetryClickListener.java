/*
 * Forwards a click to KeyCallOrderFragment.uploadCallOrder with the clicked view. Each listener
 * returned by create stays tied to the one fragment it was built with.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyCallOrderRetryClickListener implements View.OnClickListener {
  private final KeyCallOrderFragment fragment;

  private KeyCallOrderRetryClickListener(KeyCallOrderFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(KeyCallOrderFragment fragment) {
    return new KeyCallOrderRetryClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.uploadCallOrder(v);
  }
}
