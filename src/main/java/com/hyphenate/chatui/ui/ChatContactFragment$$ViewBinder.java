/*
 * Finds the three required views by id in the fragment's layout, casts each to its declared type
 * and stores it into the matching field of ChatContactFragment. unbind clears the same three
 * fields so the fragment no longer holds views after they are destroyed.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.renvafen.widget.AppTitleBar;

public class ChatContactFragment$$ViewBinder<T extends ChatContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used in the error ButterKnife raises when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_chat_contact, "field 'lvChatContact'");
    target.lvChatContact = (ListView) finder.castView(view, R.id.lv_chat_contact, "field 'lvChatContact'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'easeSidebar'");
    target.easeSidebar = (EaseSidebar) finder.castView(view, R.id.sidebar, "field 'easeSidebar'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in ChatContactFragment.onDestroyView.
    target.titleBar = null;
    target.lvChatContact = null;
    target.easeSidebar = null;
  }
}
