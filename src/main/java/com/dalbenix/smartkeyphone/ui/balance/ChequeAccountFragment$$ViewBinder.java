/*
 * Binds ChequeAccountFragment's title bar and account list by id, and sends clicks on the add
 * button to the fragment's onClick through a debouncing listener. unbind clears the two fields;
 * the add button has no field, so nothing is cleared for it.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class ChequeAccountFragment$$ViewBinder<T extends ChequeAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.rvChequeAccount = finder.castView((View) finder.findRequiredView(source, R.id.rv_cheque_account, "field 'rvChequeAccount'"), R.id.rv_cheque_account, "field 'rvChequeAccount'");
    View view;
    // Only a listener is attached here; onClick matches this view by its id.
    view = (View) finder.findRequiredView(source, R.id.tv_cheque_account_add, "method 'onClick'");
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
    target.rvChequeAccount = null;
  }
}
