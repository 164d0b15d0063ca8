package com.dalbenix.smartkeyphone.ui.web;

import android.view.View;

final class WebFragmentHandlerSecondClick implements View.OnClickListener {
  private final WebFragment.MessageHandler handler;

  private WebFragmentHandlerSecondClick(WebFragment.MessageHandler handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(WebFragment.MessageHandler handler) {
    return new WebFragmentHandlerSecondClick(handler);
  }

  @Override
  public void onClick(View view) {
    handler.onSecondClick(view);
  }
}
