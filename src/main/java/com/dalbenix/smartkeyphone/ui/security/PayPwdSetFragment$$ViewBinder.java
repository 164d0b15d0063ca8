/*
 * Connects PayPwdSetFragment to its inflated layout. bind finds each required view by id in source
 * and casts it into the fragment's field. Seven clickable views each get their own debouncing
 * listener, and all forward to the single target.onClick, which tells them apart by view id. Ten
 * fields are filled here, and unbind sets the same ten back to null. The rows
 * rl_change_pay_pwd_remember and rl_change_pay_pwd_forget get a listener but no field, so the
 * fragment reaches them only through onClick.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class PayPwdSetFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.security.PayPwdSetFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_pay_pwd, "field 'etPayPwd'");
    target.etPayPwd = finder.castView(view, R.id.et_pay_pwd, "field 'etPayPwd'");
    // Here the same view is both cast into a field and given a listener. The description string
    // names both uses so a failure reports either one.
    view = finder.findRequiredView(source, R.id.iv_pwd_delete, "field 'ivPwdDelete' and method 'onClick'");
    target.ivPwdDelete = finder.castView(view, R.id.iv_pwd_delete, "field 'ivPwdDelete'");
    // Each listener only forwards the clicked view. All branching on which control was pressed
    // happens in PayPwdSetFragment.onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_eye, "field 'loginEye' and method 'onClick'");
    target.loginEye = finder.castView(view, R.id.login_eye, "field 'loginEye'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener ignores taps arriving in rapid succession, so a quick double tap on
    // submit does not send two requests from one press.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_pay_pwd_re, "field 'etPayPwdRe'");
    target.etPayPwdRe = finder.castView(view, R.id.et_pay_pwd_re, "field 'etPayPwdRe'");
    view = finder.findRequiredView(source, R.id.iv_pwd_delete_re, "field 'ivPwdDeleteRe' and method 'onClick'");
    target.ivPwdDeleteRe = finder.castView(view, R.id.iv_pwd_delete_re, "field 'ivPwdDeleteRe'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_eye_re, "field 'loginEyeRe' and method 'onClick'");
    target.loginEyeRe = finder.castView(view, R.id.login_eye_re, "field 'loginEyeRe'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both panels must exist in the layout even though the fragment shows only one at a time. A
    // missing id fails the whole bind.
    view = finder.findRequiredView(source, R.id.ll_pay_pwd_first, "field 'llPayPwdFirst'");
    target.llPayPwdFirst = finder.castView(view, R.id.ll_pay_pwd_first, "field 'llPayPwdFirst'");
    view = finder.findRequiredView(source, R.id.ll_pay_pwd_reset, "field 'llPayPwdReset'");
    target.llPayPwdReset = finder.castView(view, R.id.ll_pay_pwd_reset, "field 'llPayPwdReset'");
    view = finder.findRequiredView(source, R.id.rl_change_pay_pwd_remember, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_change_pay_pwd_forget, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the ten fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etPayPwd = null;
    target.ivPwdDelete = null;
    target.loginEye = null;
    target.btnSubmit = null;
    target.etPayPwdRe = null;
    target.ivPwdDeleteRe = null;
    target.loginEyeRe = null;
    target.llPayPwdFirst = null;
    target.llPayPwdReset = null;
  }
}
