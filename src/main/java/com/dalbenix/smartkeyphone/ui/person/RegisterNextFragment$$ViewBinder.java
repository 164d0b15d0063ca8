/*
 * Wires a RegisterNextFragment's views in bind. It stores the title bar, the password field and
 * the eye icon in the target's fields. Clicks on the eye icon and on the submit button are routed
 * to the target's onClick. unbind later clears the three fields.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class RegisterNextFragment$$ViewBinder<T extends RegisterNextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from source, so the
    // layout and these ids must stay in step.
    target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.etUserPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_user_pwd, "field 'etUserPwd'"), R.id.et_user_pwd, "field 'etUserPwd'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_register_eye, "field 'ivRegisterEye' and method 'onClick'");
    target.ivRegisterEye = (ImageView) finder.castView(view, R.id.iv_register_eye, "field 'ivRegisterEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button gets only a listener and no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
    target.etUserPwd = null;
    target.ivRegisterEye = null;
  }
}
