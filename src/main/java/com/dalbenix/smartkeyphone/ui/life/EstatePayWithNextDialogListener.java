/*
 * Input-dialog callback that fixes a pay number when it is created. When the dialog delivers the
 * entered text, it calls the fragment's pay method with that number first and the text second.
 */
package com.dalbenix.smartkeyphone.ui.life;

import com.dalbenix.smartkeyphone.widget.InputDialog;

final class EstatePayWithNextDialogListener implements InputDialog.OnInputListener {
  private final EstatePayWithNextFragment fragment;

  private final String payNo;

  private EstatePayWithNextDialogListener(EstatePayWithNextFragment fragment, String payNo) {
    this.fragment = fragment;
    this.payNo = payNo;
  }

  public static InputDialog.OnInputListener create(EstatePayWithNextFragment fragment, String payNo) {
    return new EstatePayWithNextDialogListener(fragment, payNo);
  }

  @Override
  public void onInput(String input) {
    fragment.pay(payNo, input);
  }
}
