/*
 * Binds ValidateIdentifyFragment's title bar and ID card field into target fields and wires the
 * submit button to the fragment's onClick. unbind nulls only the two fields, and the listener
 * stays on the button view.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class ValidateIdentifyFragment$$ViewBinder<T extends ValidateIdentifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_identity_card, "field 'etIdentifyCard'");
    target.etIdentifyCard = finder.castView(view, R.id.et_identity_card, "field 'etIdentifyCard'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // DebouncingOnClickListener forwards to doClick while filtering rapid repeat clicks, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etIdentifyCard = null;
  }
}
