/*
 * Passes text entered in an InputDialog to SettingFragment.connectWithPwd, which rejects empty
 * input or stores it as the pending admin password and starts a Bluetooth connection.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.system;

import com.dalbenix.smartkeyphone.widget.ttlock.InputDialog;

final class AdminPwdCallback implements InputDialog.InputDialogListener {
  private final SettingFragment fragment;

  private AdminPwdCallback(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static InputDialog.InputDialogListener create(SettingFragment fragment) {
    return new AdminPwdCallback(fragment);
  }

  @Override
  public void onInput(String password) {
    fragment.connectWithPwd(password);
  }
}
