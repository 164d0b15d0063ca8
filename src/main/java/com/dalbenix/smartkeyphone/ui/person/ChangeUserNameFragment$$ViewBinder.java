/*
 * Binds the name-change fragment's title bar and ChangeUserInfoEdit input to their layout views,
 * and forwards debounced submit taps to the no-argument onClick. unbind nulls both fields.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit;

public class ChangeUserNameFragment$$ViewBinder<T extends ChangeUserNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The found view is cast to ChangeUserInfoEdit, and the fragment reaches the text through its
    // getInputEdit().
    view = finder.findRequiredView(source, R.id.cv_edit_input_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.cv_edit_input_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the submit listener stays set.
    target.titleBar = null;
    target.userName = null;
  }
}
