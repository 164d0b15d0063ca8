/*
 * Binds the home screen's title bar, tab strip, pager and loading-state view by id to the
 * fragment's fields. findRequiredView fails the bind if the layout lacks any of these ids. unbind
 * sets all four fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class EZMonitorHomeFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.hikvision.EZMonitorHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tab_monitor, "field 'tabMonitor'");
    target.tabMonitor = finder.castView(view, R.id.tab_monitor, "field 'tabMonitor'");
    view = finder.findRequiredView(source, R.id.vp_monitor, "field 'vpMonitor'");
    target.vpMonitor = finder.castView(view, R.id.vp_monitor, "field 'vpMonitor'");
    // This view switches among the loading, empty, error and content states that the fragment
    // sets.
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tabMonitor = null;
    target.vpMonitor = null;
    target.flLoadingData = null;
  }
}
