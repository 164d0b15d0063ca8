/*
 * Binds the channel list screen's four view fields (title bar, list, pull-refresh container and
 * loading-state view) from their layout ids, and clears them again on unbind.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class MonitorHomeFragment$$ViewBinder<T extends MonitorHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required; the quoted description names the field in the error raised if it is
   * absent or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.rv_monitor_device, "field 'rvMonitorDevice'");
    target.rvMonitorDevice = (RecyclerView) finder.castView(view, R.id.rv_monitor_device, "field 'rvMonitorDevice'");
    view = (View) finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = (PullRefreshLayout) finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = (View) finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = (LoadingDataView) finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rvMonitorDevice = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
