/*
 * Turns a view click into a call to the password-management fragment's onClearClick, passing the
 * clicked view along; instances are made only through create.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.password;

import android.view.View;

final class PwdManageClearClickListener implements View.OnClickListener {
  private final PwdManageFragment fragment;

  private PwdManageClearClickListener(PwdManageFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(PwdManageFragment fragment) {
    return new PwdManageClearClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClearClick(view);
  }
}
