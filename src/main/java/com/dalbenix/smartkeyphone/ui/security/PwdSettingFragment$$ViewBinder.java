/*
 * ButterKnife binder for the password settings screen. It stores the title bar and sends clicks on
 * both setting rows to the fragment's single onClick. unbind clears only the title bar, the one
 * bound field.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class PwdSettingFragment$$ViewBinder<T extends PwdSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The two rows get only debounced click listeners and no fields; onClick tells them apart by
    // id.
    view = finder.findRequiredView(source, R.id.rl_change_login_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_pay_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the title bar is a field, so it is the only reference to clear.
    target.titleBar = null;
  }
}
