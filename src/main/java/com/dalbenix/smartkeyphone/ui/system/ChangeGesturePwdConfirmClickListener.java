package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * Forwards each click and its view to target.onForgetPwdClick; the private constructor leaves
 * create as the only factory.
 */
final class ChangeGesturePwdConfirmClickListener implements View.OnClickListener {
  private final ChangeGesturePwdFragment target;

  private ChangeGesturePwdConfirmClickListener(ChangeGesturePwdFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onForgetPwdClick(view);
  }

  public static View.OnClickListener create(ChangeGesturePwdFragment target) {
    return new ChangeGesturePwdConfirmClickListener(target);
  }
}
