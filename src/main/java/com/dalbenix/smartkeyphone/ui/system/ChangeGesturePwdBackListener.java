/*
 * Wraps a ChangeGesturePwdFragment as a View.OnClickListener whose clicks are each handed, with
 * the clicked view, to the fragment's onForgetPwdClick.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * @see ChangeGesturePwdFragment
 */
final class ChangeGesturePwdBackListener implements View.OnClickListener {
  private final ChangeGesturePwdFragment fragment;

  private ChangeGesturePwdBackListener(ChangeGesturePwdFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onForgetPwdClick(view);
  }

  /**
   * Returns a new listener per call, holding the given fragment for its lifetime.
   */
  public static View.OnClickListener create(ChangeGesturePwdFragment fragment) {
    return new ChangeGesturePwdBackListener(fragment);
  }
}
