/*
 * Holds a strong reference to the fragment while a view keeps this listener and passes the clicked
 * view on unchanged. Instances come only from create().
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

/**
 * Forwards every click to the fragment's onTimePickClick.
 */
final class RecordTimePickClickListener implements View.OnClickListener {
  private final MonitorRecordFragment fragment;

  private RecordTimePickClickListener(MonitorRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MonitorRecordFragment fragment) {
    return new RecordTimePickClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    this.fragment.onTimePickClick(view);
  }
}
