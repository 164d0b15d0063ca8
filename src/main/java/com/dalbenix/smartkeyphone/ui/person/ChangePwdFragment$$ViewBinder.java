/*
 * Binds the password-change fragment's title bar and its three password fields to their layout
 * views, and sends taps on the submit button to the fragment's no-argument onClick. unbind clears
 * the four field references once the fragment's view is gone.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class ChangePwdFragment$$ViewBinder<T extends ChangePwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the description
    // string names the field in that failure.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_change_pwd_old_pwd, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.et_change_pwd_old_pwd, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.et_change_pwd_new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.et_change_pwd_new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.et_change_pwd_new_again, "field 'newPwd2'");
    target.newPwd2 = finder.castView(view, R.id.et_change_pwd_new_again, "field 'newPwd2'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // A debouncing listener ignores a tap that comes while an earlier one is still being handled,
    // so a quick double tap does not send two password changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The submit listener is not removed here; only the fields the fragment reads are nulled.
    target.titleBar = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.newPwd2 = null;
  }
}
