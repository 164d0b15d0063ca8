package com.dalbenix.smartkeyphone.ui.web;

import android.view.View;

final class WebFragmentHandlerFirstClick implements View.OnClickListener {
  private final WebFragment.MessageHandler handler;

  private WebFragmentHandlerFirstClick(WebFragment.MessageHandler handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(WebFragment.MessageHandler handler) {
    return new WebFragmentHandlerFirstClick(handler);
  }

  @Override
  public void onClick(View view) {
    handler.onFirstClick(view);
  }
}
