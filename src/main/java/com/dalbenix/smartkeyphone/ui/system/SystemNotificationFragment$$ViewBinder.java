/*
 * Binds SystemNotificationFragment's title bar by id for ButterKnife and nulls the field on
 * unbind. It binds no click handlers.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class SystemNotificationFragment$$ViewBinder<T extends SystemNotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at runtime if the layout lacks R.id.title_bar, naming 'titleBar' in the error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
  }
}
