package com.dalbenix.smartkeyphone.ui.ttlock.password;

import android.view.View;

/**
 * Routes a click into the fragment's onClearClick; the constructor is private, so create is the
 * only way to build one.
 */
final class PwdManageEditClickListener implements View.OnClickListener {
  private final PwdManageFragment fragment;

  private PwdManageEditClickListener(PwdManageFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(PwdManageFragment fragment) {
    return new PwdManageEditClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClearClick(view);
  }
}
