/*
 * Connects the fragment's layout views to its fields and sends taps on the radar view to the
 * fragment's click handler. bind finds each view by id and casts it into the matching field, and
 * unbind clears those same five fields so the fragment keeps no view references after its view is
 * destroyed.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class LockManageFragment$$ViewBinder<T extends LockManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only to describe the field in the error raised when a required view
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_connect, "field 'rvConnect' and method 'onClick'");
    target.rvConnect = finder.castView(view, R.id.rv_connect, "field 'rvConnect'");
    // The debouncing listener drops rapid repeat taps, so a burst of taps on the radar view
    // produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lock_status, "field 'ivLockStatus'");
    target.ivLockStatus = finder.castView(view, R.id.iv_lock_status, "field 'ivLockStatus'");
    view = finder.findRequiredView(source, R.id.tv_lock_name, "field 'tvLockName'");
    target.tvLockName = finder.castView(view, R.id.tv_lock_name, "field 'tvLockName'");
    view = finder.findRequiredView(source, R.id.rv_lock_manage, "field 'rvLockManage'");
    target.rvLockManage = finder.castView(view, R.id.rv_lock_manage, "field 'rvLockManage'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; it must null the same
   * fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvConnect = null;
    target.ivLockStatus = null;
    target.tvLockName = null;
    target.rvLockManage = null;
  }
}
