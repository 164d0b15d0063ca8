/*
 * ButterKnife binder for MonitorRecordFragment: bind looks up the title bar, record list and
 * loading view by resource id in the source and casts them into the fragment's fields, failing
 * with the quoted field name if one is absent.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class MonitorRecordFragment$$ViewBinder<T extends MonitorRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_monitor_record, "field 'rvMonitorRecord'");
    target.rvMonitorRecord = finder.castView(view, R.id.rv_monitor_record, "field 'rvMonitorRecord'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops
   * referencing views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvMonitorRecord = null;
    target.flLoadingData = null;
  }
}
