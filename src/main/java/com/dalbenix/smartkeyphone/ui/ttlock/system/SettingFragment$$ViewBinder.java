/*
 * Butter Knife binder for SettingFragment. bind resolves each required view from source and stores
 * the seven widget fields. It routes clicks on five row views to the single target.onClick, which
 * chooses an action by view id. Every click listener is a DebouncingOnClickListener, which
 * suppresses rapid repeat clicks. unbind nulls only the seven fields.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted description names
    // the field in that error, and castView then converts to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_lock_number, "field 'tvLockNumber'");
    target.tvLockNumber = finder.castView(view, R.id.tv_lock_number, "field 'tvLockNumber'");
    view = finder.findRequiredView(source, R.id.tv_lock_name, "field 'tvLockName'");
    target.tvLockName = finder.castView(view, R.id.tv_lock_name, "field 'tvLockName'");
    view = finder.findRequiredView(source, R.id.tv_admin_password, "field 'tvAdminPassword'");
    target.tvAdminPassword = finder.castView(view, R.id.tv_admin_password, "field 'tvAdminPassword'");
    view = finder.findRequiredView(source, R.id.tv_is_gesture_pwd, "field 'tvIsGesturePwd'");
    target.tvIsGesturePwd = finder.castView(view, R.id.tv_is_gesture_pwd, "field 'tvIsGesturePwd'");
    view = finder.findRequiredView(source, R.id.siv_unlock_remind, "field 'sivUnlockRemind'");
    target.sivUnlockRemind = finder.castView(view, R.id.siv_unlock_remind, "field 'sivUnlockRemind'");
    view = finder.findRequiredView(source, R.id.siv_touch_unlock, "field 'sivTouchUnlock'");
    target.sivTouchUnlock = finder.castView(view, R.id.siv_touch_unlock, "field 'sivTouchUnlock'");
    // The view variable is reused. The row views are not stored anywhere; each lookup only proves
    // the row exists and attaches its click handler.
    view = finder.findRequiredView(source, R.id.ll_set_lock_name, "method 'onClick'");
    // target is final so the anonymous listener can capture it; the clicked view v is forwarded so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set_admin_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_security_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set_gesture_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_lock_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; listeners attached in bind stay on their views and keep their
    // reference to target.
    target.titleBar = null;
    target.tvLockNumber = null;
    target.tvLockName = null;
    target.tvAdminPassword = null;
    target.tvIsGesturePwd = null;
    target.sivUnlockRemind = null;
    target.sivTouchUnlock = null;
  }
}
