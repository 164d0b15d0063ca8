/*
 * Sends each click and its view to GenerateGesturePwdFragment.onResetClick; the fragment is fixed
 * when create builds the listener, because the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

final class GenerateGesturePwdResetClickListener implements View.OnClickListener {
  private final GenerateGesturePwdFragment target;

  private GenerateGesturePwdResetClickListener(GenerateGesturePwdFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onResetClick(view);
  }

  public static View.OnClickListener create(GenerateGesturePwdFragment target) {
    return new GenerateGesturePwdResetClickListener(target);
  }
}
