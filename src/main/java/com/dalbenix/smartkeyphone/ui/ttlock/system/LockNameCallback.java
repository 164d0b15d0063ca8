/*
 * Passes text entered in an InputDialog to SettingFragment.updateLockName, which rejects empty
 * input or sends the new lock name to the server through the presenter.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.system;

import com.dalbenix.smartkeyphone.widget.ttlock.InputDialog;

final class LockNameCallback implements InputDialog.InputDialogListener {
  private final SettingFragment fragment;

  private LockNameCallback(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static InputDialog.InputDialogListener create(SettingFragment fragment) {
    return new LockNameCallback(fragment);
  }

  @Override
  public void onInput(String lockName) {
    fragment.updateLockName(lockName);
  }
}
