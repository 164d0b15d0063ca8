/*
 * Butter Knife view binder for FindPwdNextFragment. bind stores the title bar and password field
 * in the fragment and forwards taps on the submit button, which has no field of its own, to the
 * no-argument onClick. unbind clears the two fields.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class FindPwdNextFragment$$ViewBinder<T extends FindPwdNextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id; the quoted text only labels that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_user_pwd, "field 'etUserPwd'");
    target.etUserPwd = (EditText) finder.castView(view, R.id.et_user_pwd, "field 'etUserPwd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The click view is dropped because the target's onClick takes no arguments. Debouncing
          // lets a double tap submit only once.
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etUserPwd = null;
  }
}
