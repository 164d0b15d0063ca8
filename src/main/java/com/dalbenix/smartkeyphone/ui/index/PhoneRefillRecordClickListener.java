/*
 * Forwards each click to the held PhoneRefillRecordFragment's onBackClick with the clicked view;
 * instances come only from create, as the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 充值记录
 */
final class PhoneRefillRecordClickListener implements View.OnClickListener {
  private final PhoneRefillRecordFragment fragment;

  private PhoneRefillRecordClickListener(PhoneRefillRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(PhoneRefillRecordFragment fragment) {
    return new PhoneRefillRecordClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onBackClick(v);
  }
}
