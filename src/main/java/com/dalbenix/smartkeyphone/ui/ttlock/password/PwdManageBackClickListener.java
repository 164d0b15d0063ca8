/*
 * Turns a view click into a call to the password-management fragment's onBackClick, passing the
 * clicked view along; instances are made only through create.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.password;

import android.view.View;

final class PwdManageBackClickListener implements View.OnClickListener {
  private final PwdManageFragment fragment;

  private PwdManageBackClickListener(PwdManageFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(PwdManageFragment fragment) {
    return new PwdManageBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
