/*
 * Holds a GesturePwdFragment and calls its onBackClick with the clicked view on every click; the
 * private constructor leaves create as the only factory.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

final class GesturePwdClickListener implements View.OnClickListener {
  private final GesturePwdFragment target;

  private GesturePwdClickListener(GesturePwdFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBackClick(view);
  }

  public static View.OnClickListener create(GesturePwdFragment target) {
    return new GesturePwdClickListener(target);
  }
}
