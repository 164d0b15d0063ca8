/*
 * Binds VerifyIdentityFragment's views: it fills the title bar, the text field and the two icon
 * fields from the source by id, and routes clicks on the delete and eye icons to the fragment's
 * onClick. unbind clears the four fields.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class VerifyIdentityFragment$$ViewBinder<T extends VerifyIdentityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.<AppTitleBar>castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName'");
    target.etLoginName = finder.<EditText>castView(view, R.id.et_login_name, "field 'etLoginName'");
    // The same view reference serves both the field and the listener, so the listener sits on the
    // exact view assigned to ivInputDelete.
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = finder.<ImageView>castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both icons share target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_input_eye, "field 'ivInputEye' and method 'onClick'");
    target.ivInputEye = finder.<ImageView>castView(view, R.id.iv_input_eye, "field 'ivInputEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etLoginName = null;
    target.ivInputDelete = null;
    target.ivInputEye = null;
  }
}
