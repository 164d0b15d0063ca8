/*
 * One of the two click adapters over GenerateGesturePwdFragment; this one sends each click and its
 * view to onBackClick and is built only through create.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

final class GenerateGesturePwdBackClickListener implements View.OnClickListener {
  private final GenerateGesturePwdFragment target;

  private GenerateGesturePwdBackClickListener(GenerateGesturePwdFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBackClick(view);
  }

  public static View.OnClickListener create(GenerateGesturePwdFragment target) {
    return new GenerateGesturePwdBackClickListener(target);
  }
}
