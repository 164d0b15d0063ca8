/*
 * Connects LoginActivity's layout to its fields and its click handler. bind looks up each view by
 * resource id through the Butter Knife Finder, which fails with the given description if the view
 * is missing. It casts the view into the matching target field, and for clickable views it
 * installs a listener that forwards to target.onClick. Nine views get click listeners, and five of
 * them are also stored in fields. The two edit texts are stored only, and four views are wired
 * only for clicks. unbind nulls the seven fields; LoginActivity.onDestroy reaches it through
 * ButterKnife.unbind.
 */
package com.dalbenix.smartkeyphone.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field assignment and listener must follow its
    // own findRequiredView call before the variable is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'ivPhoneDelete' and method 'onClick'");
    target.ivPhoneDelete = finder.castView(view, R.id.iv_phone_delete, "field 'ivPhoneDelete'");
    // The debouncing listener suppresses rapid repeated clicks before calling doClick, so a double
    // tap does not run onClick twice, for example starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_history, "field 'ivLoginHistory' and method 'onClick'");
    target.ivLoginHistory = finder.castView(view, R.id.iv_login_history, "field 'ivLoginHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    view = finder.findRequiredView(source, R.id.iv_pwd_delete, "field 'ivPwdDelete' and method 'onClick'");
    target.ivPwdDelete = finder.castView(view, R.id.iv_pwd_delete, "field 'ivPwdDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_eye, "field 'ivLoginEye' and method 'onClick'");
    target.ivLoginEye = finder.castView(view, R.id.iv_login_eye, "field 'ivLoginEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Descriptions that name only a method belong to views that are kept in no field; the Finder
    // still requires them to exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_test, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_logo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etLoginPhone = null;
    target.ivPhoneDelete = null;
    target.ivLoginHistory = null;
    target.etLoginPassword = null;
    target.ivPwdDelete = null;
    target.ivLoginEye = null;
    target.btLogin = null;
  }
}
