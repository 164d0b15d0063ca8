/*
 * Delegates a click to KeyCallOrderFragment.onSaveClick with the clicked view. Construction goes
 * through the static create factory, which returns a plain View.OnClickListener.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyCallOrderSaveClickListener implements View.OnClickListener {
  private final KeyCallOrderFragment fragment;

  private KeyCallOrderSaveClickListener(KeyCallOrderFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(KeyCallOrderFragment fragment) {
    return new KeyCallOrderSaveClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onSaveClick(v);
  }
}
