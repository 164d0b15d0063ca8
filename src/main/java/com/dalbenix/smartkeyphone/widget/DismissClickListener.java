/*
 * Click handler for the cancel view of DeliveryTimeDialog. Each click forwards to the dialog's
 * onCancelClick(), which dismisses it; instances are created only through create().
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
    dialog.onCancelClick(view);
  }

  private final DeliveryTimeDialog dialog;

  private DismissClickListener(DeliveryTimeDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(DeliveryTimeDialog dialog) {
    return new DismissClickListener(dialog);
  }
}
