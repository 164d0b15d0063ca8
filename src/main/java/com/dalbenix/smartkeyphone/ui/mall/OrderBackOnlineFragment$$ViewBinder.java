/*
 * Fills the fragment's view fields from its inflated layout and sends clicks on four views to the
 * fragment's single onClick method. bind looks up each required view by id, casts it to the
 * field's type and stores it, and adds a click listener where a handler is declared. unbind clears
 * the same ten fields, so the fragment must not use them after it runs. The description string
 * passed with each lookup is the text ButterKnife puts in its error when a view is missing or has
 * the wrong type.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class OrderBackOnlineFragment$$ViewBinder<T extends OrderBackOnlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.sv_order_back_online, "field 'svOrderBackOnline'");
    target.svOrderBackOnline = finder.castView(view, R.id.sv_order_back_online, "field 'svOrderBackOnline'");
    view = finder.findRequiredView(source, R.id.tv_order_back_type_total, "field 'tvOrderBackTypeTotal' and method 'onClick'");
    target.tvOrderBackTypeTotal = finder.castView(view, R.id.tv_order_back_type_total, "field 'tvOrderBackTypeTotal'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_back_type_part, "field 'tvOrderBackTypePart' and method 'onClick'");
    target.tvOrderBackTypePart = finder.castView(view, R.id.tv_order_back_type_part, "field 'tvOrderBackTypePart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_order_goods, "field 'rvOrderGoods'");
    target.rvOrderGoods = finder.castView(view, R.id.rv_order_goods, "field 'rvOrderGoods'");
    view = finder.findRequiredView(source, R.id.tv_order_back_money, "field 'tvOrderBackMoney'");
    target.tvOrderBackMoney = finder.castView(view, R.id.tv_order_back_money, "field 'tvOrderBackMoney'");
    view = finder.findRequiredView(source, R.id.rv_order_back_reason, "field 'rvOrderBackReason'");
    target.rvOrderBackReason = finder.castView(view, R.id.rv_order_back_reason, "field 'rvOrderBackReason'");
    view = finder.findRequiredView(source, R.id.tv_cheque_account, "field 'tvChequeAccount'");
    target.tvChequeAccount = finder.castView(view, R.id.tv_cheque_account, "field 'tvChequeAccount'");
    view = finder.findRequiredView(source, R.id.et_order_back_remark, "field 'etOrderBackRemark'");
    target.etOrderBackRemark = finder.castView(view, R.id.et_order_back_remark, "field 'etOrderBackRemark'");
    view = finder.findRequiredView(source, R.id.bt_submit_order_back, "field 'btSubmitOrderBack' and method 'onClick'");
    target.btSubmitOrderBack = finder.castView(view, R.id.bt_submit_order_back, "field 'btSubmitOrderBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This row is looked up only to attach a click listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_cheque_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.svOrderBackOnline = null;
    target.tvOrderBackTypeTotal = null;
    target.tvOrderBackTypePart = null;
    target.rvOrderGoods = null;
    target.tvOrderBackMoney = null;
    target.rvOrderBackReason = null;
    target.tvChequeAccount = null;
    target.etOrderBackRemark = null;
    target.btSubmitOrderBack = null;
  }
}
