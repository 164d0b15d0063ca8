/*
 * Butter Knife view binder for FindPwdFragment. bind looks up each required view in the inflated
 * layout by id, casts it, and stores it in the fragment's package-visible fields. It then wires
 * the obtain-code and next buttons to the fragment's onClick. unbind clears the same fields so the
 * fragment keeps no view references after its view is gone.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class FindPwdFragment$$ViewBinder<T extends FindPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text only names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = (EditText) finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = (EditText) finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = (Button) finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
    // The debouncing listener lets a rapid double tap reach onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // bt_next has no field of its own; only its click is bound.
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on the views; only the field references are dropped.
    target.titleBar = null;
    target.etUserPhone = null;
    target.etVerificationCode = null;
    target.btObtainCode = null;
  }
}
