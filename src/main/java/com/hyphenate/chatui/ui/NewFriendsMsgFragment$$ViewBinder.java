/*
 * Wires the three views of NewFriendsMsgFragment's layout into its fields through ButterKnife's
 * Finder, and clears them again on unbind. bind looks up each id as a required view and casts it
 * to the field's type.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class NewFriendsMsgFragment$$ViewBinder<T extends com.hyphenate.chatui.ui.NewFriendsMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the Finder reports if this id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.lv_new_message, "field 'lvNewMessage'");
    target.lvNewMessage = finder.castView(view, R.id.lv_new_message, "field 'lvNewMessage'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the view tree; any later use of these
    // fields before the next bind sees null.
    target.titleBar = null;
    target.flLoadingData = null;
    target.lvNewMessage = null;
  }
}
