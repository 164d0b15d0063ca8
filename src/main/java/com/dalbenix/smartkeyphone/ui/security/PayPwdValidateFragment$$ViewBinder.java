/*
 * ButterKnife binder for the pay-password validate screen. bind looks up each annotated view in
 * the source, casts it into the matching fragment field, and routes clicks on the send-code text,
 * the next button and the submit button to the fragment's single onClick. unbind clears the same
 * eight fields. The fragment tells the three clicks apart by view id.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class PayPwdValidateFragment$$ViewBinder<T extends PayPwdValidateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // This view is both stored in a field and wired for clicks, so the same lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_send_verification_code, "field 'tvSendVerificationCode' and method 'onClick'");
    target.tvSendVerificationCode = finder.castView(view, R.id.tv_send_verification_code, "field 'tvSendVerificationCode'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_pwd_validate_phone, "field 'llPayPwdValidatePhone'");
    target.llPayPwdValidatePhone = finder.castView(view, R.id.ll_pay_pwd_validate_phone, "field 'llPayPwdValidatePhone'");
    view = finder.findRequiredView(source, R.id.et_change_pwd_new_pwd, "field 'etChangePwdNewPwd'");
    target.etChangePwdNewPwd = finder.castView(view, R.id.et_change_pwd_new_pwd, "field 'etChangePwdNewPwd'");
    view = finder.findRequiredView(source, R.id.et_change_pwd_new_again, "field 'etChangePwdNewAgain'");
    target.etChangePwdNewAgain = finder.castView(view, R.id.et_change_pwd_new_again, "field 'etChangePwdNewAgain'");
    view = finder.findRequiredView(source, R.id.ll_pay_pwd_validate_next, "field 'llPayPwdValidateNext'");
    target.llPayPwdValidateNext = finder.castView(view, R.id.ll_pay_pwd_validate_next, "field 'llPayPwdValidateNext'");
    // bt_next and btn_submit get only a click listener and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the bound fields so the fragment holds no views after its view is destroyed. Listeners
   * already set on those views are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvSendVerificationCode = null;
    target.llPayPwdValidatePhone = null;
    target.etChangePwdNewPwd = null;
    target.etChangePwdNewAgain = null;
    target.llPayPwdValidateNext = null;
  }
}
