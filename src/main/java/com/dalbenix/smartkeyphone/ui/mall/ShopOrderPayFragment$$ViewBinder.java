/*
 * Connects the fragment's annotated view fields to the views of its inflated layout and wires the
 * pay button to the fragment's click handler. The fragment's ButterKnife.unbind call in
 * onDestroyView reaches unbind here, which clears the same six fields that bind set.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class ShopOrderPayFragment$$ViewBinder<T extends ShopOrderPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes the finder fail with the quoted text naming the
    // field, and castView checks the view's type the same way.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
    target.ivShopAvatar = (ImageView) finder.castView(view, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
    view = finder.findRequiredView(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'");
    target.tvGoodsTotalPrice = (TextView) finder.castView(view, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.rv_shop_order_pay, "field 'rvShopOrderPay'");
    target.rvShopOrderPay = (RecyclerView) finder.castView(view, R.id.rv_shop_order_pay, "field 'rvShopOrderPay'");
    // The description names the method too, because this one view also gets the click listener set
    // below.
    view = finder.findRequiredView(source, R.id.bt_order_pay, "field 'btOrderPay' and method 'onClick'");
    target.btOrderPay = (Button) finder.castView(view, R.id.bt_order_pay, "field 'btOrderPay'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap on
    // pay leads to one onClick.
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
    target.ivShopAvatar = null;
    target.tvGoodsTotalPrice = null;
    target.tvShopName = null;
    target.rvShopOrderPay = null;
    target.btOrderPay = null;
  }
}
