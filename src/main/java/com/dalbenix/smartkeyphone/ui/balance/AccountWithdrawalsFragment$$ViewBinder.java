/*
 * Connects AccountWithdrawalsFragment's ten view fields to its layout and sends clicks on four
 * views to the fragment's single onClick method. bind looks up each view by id and fails with the
 * quoted field or method description if the view is missing or has the wrong type. Click handlers
 * are wrapped in a debouncing listener. unbind nulls the ten fields again. It leaves the listeners
 * in place and does not touch rl_withdrawals_account, which has no field.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

/**
 * Target type T is bounded by the fragment so the fields and onClick can be reached directly.
 */
public class AccountWithdrawalsFragment$$ViewBinder<T extends AccountWithdrawalsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if source has no view with this id. castView then casts to the
    // field's declared type and reports the same description if the cast fails.
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    View view;
    // One lookup serves both the field and the click listener, so the description names both.
    view = (View) finder.findRequiredView(source, R.id.bt_submit_withdrawals, "field 'btSubmitWithdrawals' and method 'onClick'");
    target.btSubmitWithdrawals = finder.castView(view, R.id.bt_submit_withdrawals, "field 'btSubmitWithdrawals'");
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second
    // click on any bound view before the first is processed is dropped rather than reaching
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAccountWithdrawalsImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_account_withdrawals_image, "field 'ivAccountWithdrawalsImage'"), R.id.iv_account_withdrawals_image, "field 'ivAccountWithdrawalsImage'");
    target.llWithdrawalsAccount = finder.castView((View) finder.findRequiredView(source, R.id.ll_withdrawals_account, "field 'llWithdrawalsAccount'"), R.id.ll_withdrawals_account, "field 'llWithdrawalsAccount'");
    target.tvSwitchWithdrawalsAccount = finder.castView((View) finder.findRequiredView(source, R.id.tv_switch_withdrawals_account, "field 'tvSwitchWithdrawalsAccount'"), R.id.tv_switch_withdrawals_account, "field 'tvSwitchWithdrawalsAccount'");
    target.etWithdrawalsPrice = finder.castView((View) finder.findRequiredView(source, R.id.et_withdrawals_price, "field 'etWithdrawalsPrice'"), R.id.et_withdrawals_price, "field 'etWithdrawalsPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_withdrawals_all, "field 'tvWithdrawalsAll' and method 'onClick'");
    target.tvWithdrawalsAll = finder.castView(view, R.id.tv_withdrawals_all, "field 'tvWithdrawalsAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_about_withdrawals, "field 'tvAboutWithdrawals' and method 'onClick'");
    target.tvAboutWithdrawals = finder.castView(view, R.id.tv_about_withdrawals, "field 'tvAboutWithdrawals'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWithdrawalsAccountTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_account_title, "field 'tvWithdrawalsAccountTitle'"), R.id.tv_withdrawals_account_title, "field 'tvWithdrawalsAccountTitle'");
    target.tvWithdrawalsAccountSummary = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_account_summary, "field 'tvWithdrawalsAccountSummary'"), R.id.tv_withdrawals_account_summary, "field 'tvWithdrawalsAccountSummary'");
    // rl_withdrawals_account gets only a listener and no field; onClick tells it apart from the
    // other three by view id.
    view = (View) finder.findRequiredView(source, R.id.rl_withdrawals_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView. Dropping these
    // references lets the destroyed view hierarchy be released while the fragment object lives on.
    target.titleBar = null;
    target.btSubmitWithdrawals = null;
    target.ivAccountWithdrawalsImage = null;
    target.llWithdrawalsAccount = null;
    target.tvSwitchWithdrawalsAccount = null;
    target.etWithdrawalsPrice = null;
    target.tvWithdrawalsAll = null;
    target.tvAboutWithdrawals = null;
    target.tvWithdrawalsAccountTitle = null;
    target.tvWithdrawalsAccountSummary = null;
  }
}
