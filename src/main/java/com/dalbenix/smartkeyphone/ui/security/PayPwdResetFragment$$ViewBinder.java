/*
 * Connects PayPwdResetFragment to its inflated layout. bind looks up each required view by id in
 * source and casts it into the matching field of target. It also routes taps on the submit button
 * to target.onClick. unbind clears the fields but leaves the button's click listener in place.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class PayPwdResetFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.security.PayPwdResetFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_change_pwd_old_pwd, "field 'etChangePwdOldPwd'");
    target.etChangePwdOldPwd = finder.castView(view, R.id.et_change_pwd_old_pwd, "field 'etChangePwdOldPwd'");
    view = finder.findRequiredView(source, R.id.et_change_pwd_new_pwd, "field 'etChangePwdNewPwd'");
    target.etChangePwdNewPwd = finder.castView(view, R.id.et_change_pwd_new_pwd, "field 'etChangePwdNewPwd'");
    view = finder.findRequiredView(source, R.id.et_change_pwd_new_again, "field 'etChangePwdNewAgain'");
    target.etChangePwdNewAgain = finder.castView(view, R.id.et_change_pwd_new_again, "field 'etChangePwdNewAgain'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // The debouncing listener ignores taps that arrive in rapid succession, so one press gives one
    // submit.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etChangePwdOldPwd = null;
    target.etChangePwdNewPwd = null;
    target.etChangePwdNewAgain = null;
  }
}
