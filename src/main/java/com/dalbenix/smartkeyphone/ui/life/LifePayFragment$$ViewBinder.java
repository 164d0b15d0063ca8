/*
 * Binds the views of LifePayFragment's layout into its fields and wires the room label's click,
 * then clears those fields again in unbind. bind looks up each view by id in source, casts it to
 * the field's declared type and assigns it. ButterKnife.bind calls bind when the fragment's view
 * is created, and ButterKnife.unbind in onDestroyView calls unbind.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class LifePayFragment$$ViewBinder<T extends LifePayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The description names both the field and onClick because this one view backs a field and the
    // @OnClick handler. It is the text used in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_estate_pay_room, "field 'tvEstatePayRoom' and method 'onClick'");
    target.tvEstatePayRoom = finder.castView(view, R.id.tv_estate_pay_room, "field 'tvEstatePayRoom'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them, so a double
    // tap toggles the room list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_pay_type, "field 'rvPayType'");
    target.rvPayType = finder.castView(view, R.id.rv_pay_type, "field 'rvPayType'");
    view = finder.findRequiredView(source, R.id.rv_alipay_pay, "field 'rvAlipayPay'");
    target.rvAlipayPay = finder.castView(view, R.id.rv_alipay_pay, "field 'rvAlipayPay'");
    view = finder.findRequiredView(source, R.id.rv_life_pay_room, "field 'rvLifePayRoom'");
    target.rvLifePayRoom = finder.castView(view, R.id.rv_life_pay_room, "field 'rvLifePayRoom'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tvEstatePayRoom = null;
    target.rvPayType = null;
    target.rvAlipayPay = null;
    target.rvLifePayRoom = null;
  }
}
