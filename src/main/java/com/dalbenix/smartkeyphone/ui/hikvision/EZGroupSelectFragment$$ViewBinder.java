/*
 * Connects the group selection screen's title bar and group list to the fragment's fields. It also
 * wires the "create group" row to the fragment's onClick, which takes no argument. unbind clears
 * the two fields.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class EZGroupSelectFragment$$ViewBinder<T extends EZGroupSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_monitor_group, "field 'rvMonitorGroup'");
    target.rvMonitorGroup = finder.castView(view, R.id.rv_monitor_group, "field 'rvMonitorGroup'");
    // The create-group row is bound for its click only, so it has no field and unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.ll_create_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvMonitorGroup = null;
  }
}
