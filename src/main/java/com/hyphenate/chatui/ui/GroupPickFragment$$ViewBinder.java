/*
 * Connects the group-forward picker to its layout. bind assigns the title bar and the group list
 * by id, and unbind sets both fields back to null once the fragment's views are gone.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class GroupPickFragment$$ViewBinder<T extends GroupPickFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_chat_group, "field 'lvChatGroup'");
    target.lvChatGroup = finder.castView(view, R.id.lv_chat_group, "field 'lvChatGroup'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.lvChatGroup = null;
  }
}
