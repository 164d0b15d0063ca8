/*
 * Connects the forward activity's title bar and contact list fields to the views with ids
 * title_bar and lv_contact, looked up through ButterKnife's Finder on the given source, and sets
 * both fields back to null on unbind.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class ForwardMessageActivity$$ViewBinder<T extends ForwardMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field description is what ButterKnife reports when the required view is
        // missing or cannot be cast to the field's widget type.
        target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.lvContact = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_contact, "field 'lvContact'"), R.id.lv_contact, "field 'lvContact'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.lvContact = null;
    }
}
