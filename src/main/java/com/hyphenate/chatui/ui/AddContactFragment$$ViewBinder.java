/*
 * Connects the add-contact fragment's view fields to views found by id in its inflated layout, and
 * routes clicks on the searched-user row to the fragment's onClick. Unbind clears the same fields,
 * so it must follow bind on the same target.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class AddContactFragment$$ViewBinder<T extends com.hyphenate.chatui.ui.AddContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_search_name, "field 'etSearchName'");
    target.etSearchName = finder.castView(view, R.id.et_search_name, "field 'etSearchName'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.rl_user, "field 'searchedUserLayout' and method 'onClick'");
    target.searchedUserLayout = finder.castView(view, R.id.rl_user, "field 'searchedUserLayout'");
    // The debouncing listener ignores rapid repeat taps, so one burst of taps starts at most one
    // friend-request flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Exactly the five fields set in bind are nulled, so the fragment holds no view references
    // after its view is destroyed.
    target.titleBar = null;
    target.etSearchName = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.searchedUserLayout = null;
  }
}
