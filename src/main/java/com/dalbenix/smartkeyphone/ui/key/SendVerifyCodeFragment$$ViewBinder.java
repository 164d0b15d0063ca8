/*
 * Wires SendVerifyCodeFragment's title bar, tip text, code input and send-code text to views in
 * the inflated layout. Taps on the send-code text and on the done button are both routed to the
 * fragment's onClick, which tells the two apart by view id.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class SendVerifyCodeFragment$$ViewBinder<T extends SendVerifyCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.tvVerifyCodeTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_verify_code_tip, "field 'tvVerifyCodeTip'"), R.id.tv_verify_code_tip, "field 'tvVerifyCodeTip'");
    target.etReceiveCode = finder.castView((View) finder.findRequiredView(source, R.id.et_receive_code, "field 'etReceiveCode'"), R.id.et_receive_code, "field 'etReceiveCode'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_send_verification_code, "field 'tvSendVerificationCode' and method 'onClick'");
    target.tvSendVerificationCode = finder.castView(view, R.id.tv_send_verification_code, "field 'tvSendVerificationCode'");
    // ButterKnife's DebouncingOnClickListener drops taps that arrive before the previous tap has
    // been handled, so a fast double tap does not start two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The done button is looked up only to attach the listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.bt_done, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.titleBar = null;
    target.tvVerifyCodeTip = null;
    target.etReceiveCode = null;
    target.tvSendVerificationCode = null;
  }
}
