package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * Forwards each click to target.onClick (forgotten gesture: verify the login password); instances
 * come only from create.
 */
final class ChangeGesturePwdClickListener2 implements View.OnClickListener {
  private final ChangeGesturePwdFragment target;

  private ChangeGesturePwdClickListener2(ChangeGesturePwdFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onClick();
  }

  public static View.OnClickListener create(ChangeGesturePwdFragment target) {
    return new ChangeGesturePwdClickListener2(target);
  }
}
