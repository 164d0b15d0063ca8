/*
 * Wires the contact-picker fragment to its layout. bind looks up the title bar, member list and
 * index sidebar by id and assigns them to the fragment's fields. unbind clears the same three
 * fields so the fragment no longer holds its destroyed views.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.renvafen.widget.AppTitleBar;

public class GroupPickContactsFragment$$ViewBinder<T extends GroupPickContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, when the id is missing from the layout, so
    // each of these three ids must exist in it.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_group_member, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_group_member, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'easeSidebar'");
    target.easeSidebar = finder.castView(view, R.id.sidebar, "field 'easeSidebar'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.listView = null;
    target.easeSidebar = null;
  }
}
