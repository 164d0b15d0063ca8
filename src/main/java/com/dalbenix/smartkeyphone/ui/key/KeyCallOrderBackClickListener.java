/*
 * Routes a click to the bound KeyCallOrderFragment's onBackClick with the clicked view. Instances
 * come only from create, because the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyCallOrderBackClickListener implements View.OnClickListener {
  private final KeyCallOrderFragment fragment;

  private KeyCallOrderBackClickListener(KeyCallOrderFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(KeyCallOrderFragment fragment) {
    return new KeyCallOrderBackClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onBackClick(v);
  }
}
