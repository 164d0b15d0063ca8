package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * Forwards each click to target.onClick (forgotten gesture: verify the login password); instances
 * come only from create.
 */
final class ChangeGesturePwdForgetClickListener implements View.OnClickListener {
  private final ChangeGesturePwdFragment target;

  private ChangeGesturePwdForgetClickListener(ChangeGesturePwdFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onClick();
  }

  public static View.OnClickListener create(ChangeGesturePwdFragment target) {
    return new ChangeGesturePwdForgetClickListener(target);
  }
}
