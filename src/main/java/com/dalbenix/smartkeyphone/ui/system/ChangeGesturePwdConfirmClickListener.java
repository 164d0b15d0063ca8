package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * Forwards each click and its view to target.onConfirmClick; the private constructor leaves create
 * as the only factory.
 */
final class ChangeGesturePwdConfirmClickListener implements View.OnClickListener {
  private final ChangeGesturePwdCallback target;

  private ChangeGesturePwdConfirmClickListener(ChangeGesturePwdCallback target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onConfirmClick(view);
  }

  public static View.OnClickListener create(ChangeGesturePwdCallback target) {
    return new ChangeGesturePwdConfirmClickListener(target);
  }
}
