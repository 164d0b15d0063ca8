/*
 * Click listener set on the key list title bar's right title; a tap calls
 * KeyManageFragment.showClearKeysDialog, which opens a confirmation dialog only when keys are
 * loaded.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

import android.view.View;

final class ClearDialogListener implements View.OnClickListener {
  private final KeyManageFragment fragment;

  private ClearDialogListener(KeyManageFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.showClearKeysDialog(view);
  }

  public static View.OnClickListener create(KeyManageFragment fragment) {
    return new ClearDialogListener(fragment);
  }
}
