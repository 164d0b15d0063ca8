/*
 * Adapts a CreateGesturePwdFragment to a View.OnClickListener by passing each clicked view to its
 * onTitleBarBack; the private constructor leaves create as the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

final class CreateGesturePwdClickListener implements View.OnClickListener {
  private final CreateGesturePwdFragment target;

  private CreateGesturePwdClickListener(CreateGesturePwdFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onTitleBarBack(view);
  }

  public static View.OnClickListener create(CreateGesturePwdFragment target) {
    return new CreateGesturePwdClickListener(target);
  }
}
