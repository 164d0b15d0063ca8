/*
 * Butter Knife binder for EZMonitorListFragment: bind looks up the device RecyclerView, the
 * pull-refresh layout and the loading-state view by id in the given source, casts each one to its
 * field type and stores it on the target. The description strings name the field in the error
 * raised when a view is missing or has the wrong type.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.LoadingDataView;

public class EZMonitorListFragment$$ViewBinder<T extends EZMonitorListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_monitor_device, "field 'rvMonitorDevice'");
    target.rvMonitorDevice = (RecyclerView) finder.castView(view, R.id.rv_monitor_device, "field 'rvMonitorDevice'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = (PullRefreshLayout) finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = (LoadingDataView) finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the three fields drops the fragment's references to its views, and
    // EZMonitorListFragment calls ButterKnife.unbind from onDestroyView.
    target.rvMonitorDevice = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
