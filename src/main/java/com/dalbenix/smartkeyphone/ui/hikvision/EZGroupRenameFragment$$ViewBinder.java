/*
 * Connects the rename screen's title bar and its name editor widget to the fragment's fields.
 * There are no click bindings here, because the rename fragment sets its listeners itself in
 * initView. unbind clears both fields.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit;

public class EZGroupRenameFragment$$ViewBinder<T extends EZGroupRenameFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the quoted field if the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.cv_edit_group_name, "field 'cvEditGroupName'");
    target.cvEditGroupName = finder.castView(view, R.id.cv_edit_group_name, "field 'cvEditGroupName'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.cvEditGroupName = null;
  }
}
