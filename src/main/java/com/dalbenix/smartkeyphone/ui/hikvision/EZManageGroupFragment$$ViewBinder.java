/*
 * Binds the two views of the group management screen to the fragment's fields. Each view is looked
 * up by id in source, cast and stored on the target. unbind sets the same two fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;

public class EZManageGroupFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.hikvision.EZManageGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_monitor_group, "field 'rvMonitorGroup'");
    target.rvMonitorGroup = finder.castView(view, R.id.rv_monitor_group, "field 'rvMonitorGroup'");
  }

  /**
   * Runs through ButterKnife.unbind in the fragment's onDestroyView, so the fragment keeps no
   * views after its view is gone.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rvMonitorGroup = null;
  }
}
