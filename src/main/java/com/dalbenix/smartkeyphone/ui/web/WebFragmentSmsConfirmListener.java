/*
 * Forwards each click and its view to onSmsConfirmClick of one WebFragment.MessageHandler, fixed
 * at construction; create is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.web;

import android.view.View;

final class WebFragmentSmsConfirmListener implements View.OnClickListener {
  private final WebFragment.MessageHandler handler;

  private WebFragmentSmsConfirmListener(WebFragment.MessageHandler handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(WebFragment.MessageHandler handler) {
    return new WebFragmentSmsConfirmListener(handler);
  }

  @Override
  public void onClick(View view) {
    handler.onSmsConfirmClick(view);
  }
}
