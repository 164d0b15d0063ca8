/*
 * Input-dialog callback that fixes a pay number and a float amount when it is created. On input,
 * it calls the fragment's pay with the number, the amount and the entered text, in that order.
 */
package com.dalbenix.smartkeyphone.ui.life;

import com.dalbenix.smartkeyphone.widget.InputDialog;

final class LifePayEstateDialogListener implements InputDialog.OnInputListener {
  private final LifePayEstateFragment fragment;

  private final String payNo;

  private final float amount;

  private LifePayEstateDialogListener(LifePayEstateFragment fragment, String payNo, float amount) {
    this.fragment = fragment;
    this.payNo = payNo;
    this.amount = amount;
  }

  public static InputDialog.OnInputListener create(LifePayEstateFragment fragment, String payNo, float amount) {
    return new LifePayEstateDialogListener(fragment, payNo, amount);
  }

  @Override
  public void onInput(String input) {
    fragment.pay(payNo, amount, input);
  }
}
