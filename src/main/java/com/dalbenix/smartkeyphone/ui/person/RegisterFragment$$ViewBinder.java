/*
 * Finds five views of RegisterFragment and stores them in its fields. It also attaches debounced
 * click listeners to the obtain-code button, the next button and the agreement text, and all three
 * forward to target.onClick, which switches on the view id. The obtain-code button is both a field
 * and a click target, while the next button and the agreement text get only a listener. unbind
 * clears the five fields but leaves the listeners on the views.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    view = finder.findRequiredView(source, R.id.btn_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, R.id.btn_obtain_code, "field 'btObtainCode'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so one fast double tap does not trigger two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_invite_phone, "field 'etInvitePhone'");
    target.etInvitePhone = finder.castView(view, R.id.et_invite_phone, "field 'etInvitePhone'");
    // No field is kept for this view; the listener holds the only reference the binder creates.
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_app_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etUserPhone = null;
    target.etVerificationCode = null;
    target.btObtainCode = null;
    target.etInvitePhone = null;
  }
}
