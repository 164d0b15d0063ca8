/*
 * Passes the Date chosen in a TimePickerView to WebFragment.MessageHandler.onTimeSelected. Unlike
 * the sibling listeners, it holds the fragment's message handler rather than the fragment itself.
 */
package com.dalbenix.smartkeyphone.ui.web;

import com.renvafen.pickerview.TimePickerView;

import java.util.Date;

final class WebFragmentTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private final WebFragment.MessageHandler handler;

  private WebFragmentTimeSelectListener(WebFragment.MessageHandler handler) {
    this.handler = handler;
  }

  public static TimePickerView.OnTimeSelectListener create(WebFragment.MessageHandler handler) {
    return new WebFragmentTimeSelectListener(handler);
  }

  @Override
  public void onTimeSelect(Date date) {
    handler.onTimeSelected(date);
  }
}
