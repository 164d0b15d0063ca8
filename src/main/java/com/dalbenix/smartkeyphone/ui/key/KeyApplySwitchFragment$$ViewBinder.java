/*
 * Finds the fragment's views by resource id, stores them in its fields, and sends clicks on the
 * search bar to its onClick method; unbind clears those view fields again. Each lookup is a
 * required one, so a layout missing any of these ids fails during bind instead of leaving a null
 * field.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class KeyApplySwitchFragment$$ViewBinder<T extends KeyApplySwitchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_search_type, "field 'tvSearchType'");
    target.tvSearchType = finder.castView(view, R.id.tv_search_type, "field 'tvSearchType'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.rv_switch_room, "field 'rvSwitchRoom'");
    target.rvSwitchRoom = finder.castView(view, R.id.rv_switch_room, "field 'rvSwitchRoom'");
    view = finder.findRequiredView(source, R.id.rl_search_bar, "method 'onClick'");
    // The debouncing listener drops clicks that arrive too soon after the previous one, so a
    // double tap does not open two search screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Only the five view fields are cleared. The fragment's presenter callbacks test flLoadingData
   * for null to tell that the views are gone.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvSearchType = null;
    target.flLoadingData = null;
    target.prLayout = null;
    target.rvSwitchRoom = null;
  }
}
