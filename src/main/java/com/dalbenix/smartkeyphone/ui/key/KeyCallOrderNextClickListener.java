/*
 * Turns a click into KeyCallOrderFragment.saveCallOrder with the clicked view. The fragment is
 * captured once by create and reused for every click on that listener.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyCallOrderNextClickListener implements View.OnClickListener {
  private final KeyCallOrderFragment fragment;

  private KeyCallOrderNextClickListener(KeyCallOrderFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(KeyCallOrderFragment fragment) {
    return new KeyCallOrderNextClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.saveCallOrder(v);
  }
}
