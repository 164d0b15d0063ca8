/*
 * Turns a click on any view it is set on into a call to the fragment's onBackClick, passing the
 * clicked view.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

final class RecordClickListener implements View.OnClickListener {
  private final MonitorRecordFragment fragment;

  private RecordClickListener(MonitorRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MonitorRecordFragment fragment) {
    return new RecordClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    this.fragment.onBackClick(view);
  }
}
