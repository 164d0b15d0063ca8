/*
 * Connects the name-edit page's title bar and ChangeUserInfoEdit input to the views with ids
 * title_bar and cv_edit_input_name through ButterKnife's Finder, naming each field for the report
 * when a view is missing, and sets both fields to null on unbind.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit;

public class GroupNameEditFragment$$ViewBinder<T extends GroupNameEditFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.editText = (ChangeUserInfoEdit) finder.castView((View) finder.findRequiredView(source, R.id.cv_edit_input_name, "field 'editText'"), R.id.cv_edit_input_name, "field 'editText'");
    }

    @Override
    public void unbind(T target) {
        // After this runs both fields are null, so they are usable only between bind and unbind.
        target.titleBar = null;
        target.editText = null;
    }
}
