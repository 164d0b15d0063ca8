/*
 * Connects ChangeMobileNumNextFragment to its layout. bind stores the title bar, new-phone input,
 * code input and get-code button by id. It wires the get-code and submit buttons through
 * debouncing listeners to the single onClick(View), which branches on the view id. unbind nulls
 * the four fields; the countdown callbacks rely on this when they check btnObtainCode.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class ChangeMobileNumNextFragment$$ViewBinder<T extends ChangeMobileNumNextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_obtain_code, "field 'etObtainCode'");
    target.etObtainCode = finder.castView(view, R.id.et_obtain_code, "field 'etObtainCode'");
    view = finder.findRequiredView(source, R.id.btn_obtain_code, "field 'btnObtainCode' and method 'onClick'");
    target.btnObtainCode = finder.castView(view, R.id.btn_obtain_code, "field 'btnObtainCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is not stored in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etUserPhone = null;
    target.etObtainCode = null;
    target.btnObtainCode = null;
  }
}
