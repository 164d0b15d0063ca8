/*
 * Wraps a caller's click listener for a SignSuccessDialog button. Each click goes through
 * dismissAndRunRight(), which closes the dialog first and then runs the wrapped listener with the
 * same view.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class SignSuccessClickListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
    dialog.dismissAndRunRight(listener, view);
  }

  private final SignSuccessDialog dialog;
  private final View.OnClickListener listener;

  private SignSuccessClickListener(SignSuccessDialog dialog, View.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  public static View.OnClickListener create(SignSuccessDialog dialog,
      View.OnClickListener listener) {
    return new SignSuccessClickListener(dialog, listener);
  }
}
