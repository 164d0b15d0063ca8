/*
 * Wires the title bar and the group name and introduction fields of NewGroupFragment's layout into
 * its fields through ButterKnife. bind looks up each id as a required view and casts it, and
 * unbind nulls the same three fields.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class NewGroupFragment$$ViewBinder<T extends com.hyphenate.chatui.ui.NewGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_group_name, "field 'etGroupName'");
    target.etGroupName = finder.castView(view, R.id.et_group_name, "field 'etGroupName'");
    view = finder.findRequiredView(source, R.id.et_group_introduce, "field 'etGroupIntroduce'");
    target.etGroupIntroduce = finder.castView(view, R.id.et_group_introduce, "field 'etGroupIntroduce'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    // After unbind, etGroupName and etGroupIntroduce are null, so any code that still reads them
    // must run before the view is destroyed.
    target.etGroupName = null;
    target.etGroupIntroduce = null;
  }
}
