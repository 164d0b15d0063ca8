package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to target.onChangeClick; instances come only from
 * create.
 */
final class ChangeGesturePwdClickListener2 implements View.OnClickListener {
  private final ChangeGesturePwdCallback target;

  private ChangeGesturePwdClickListener2(ChangeGesturePwdCallback target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onChangeClick(view);
  }

  public static View.OnClickListener create(ChangeGesturePwdCallback target) {
    return new ChangeGesturePwdClickListener2(target);
  }
}
