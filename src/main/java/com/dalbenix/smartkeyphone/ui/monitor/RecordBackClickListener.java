package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

/**
 * Forwards every click to the fragment's onTimePickClick.
 */
final class RecordBackClickListener implements View.OnClickListener {
  private final MonitorRecordFragment fragment;

  private RecordBackClickListener(MonitorRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MonitorRecordFragment fragment) {
    return new RecordBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    this.fragment.onTimePickClick(view);
  }
}
