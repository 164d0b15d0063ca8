package com.dalbenix.smartkeyphone.ui.ttlock.password;

import android.view.View;

/**
 * Routes a click into the fragment's onResetClick; the constructor is private, so create is the
 * only way to build one.
 */
final class PwdManageDeleteClickListener implements View.OnClickListener {
  private final PwdManageFragment fragment;

  private PwdManageDeleteClickListener(PwdManageFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(PwdManageFragment fragment) {
    return new PwdManageDeleteClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onResetClick(view);
  }
}
