/*
 * Butter Knife binder for SecuritySettingFragment. bind finds the required title_bar view in
 * source, throwing if the layout lacks it, and casts and stores it in titleBar; unbind sets the
 * field back to null.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.system;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class SecuritySettingFragment$$ViewBinder<T extends SecuritySettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
  }
}
