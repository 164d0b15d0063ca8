/*
 * Forwards each click and its view to onCallConfirmClick of one WebFragment.MessageHandler, fixed
 * at construction; create is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.web;

import android.view.View;

final class WebFragmentCallConfirmListener implements View.OnClickListener {
  private final WebFragment.MessageHandler handler;

  private WebFragmentCallConfirmListener(WebFragment.MessageHandler handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(WebFragment.MessageHandler handler) {
    return new WebFragmentCallConfirmListener(handler);
  }

  @Override
  public void onClick(View view) {
    handler.onCallConfirmClick(view);
  }
}
