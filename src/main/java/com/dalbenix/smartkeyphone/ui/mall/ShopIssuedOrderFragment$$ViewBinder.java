/*
 * Connects ShopIssuedOrderFragment's annotated view fields and its one click handler to the
 * inflated layout. bind looks up each view by ID in the source through the finder, casts it to the
 * field's type and stores it on the target. Five views also get a click listener, and all of them
 * forward to target.onClick, which tells them apart by view ID. unbind clears the same fields so
 * the fragment keeps no views after its layout is gone; it is reached through ButterKnife.unbind
 * in the fragment's onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class ShopIssuedOrderFragment$$ViewBinder<T extends ShopIssuedOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call fails, naming the field or
    // method given in its last argument, when the ID is missing from the layout, so a renamed or
    // deleted view breaks binding at once instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.sv_shop_issued_order, "field 'svShopIssuedOrder'");
    target.svShopIssuedOrder = finder.castView(view, R.id.sv_shop_issued_order, "field 'svShopIssuedOrder'");
    view = finder.findRequiredView(source, R.id.tv_shop_goods_receipt_address, "field 'tvShopGoodsReceiptAddress'");
    target.tvShopGoodsReceiptAddress = finder.castView(view, R.id.tv_shop_goods_receipt_address, "field 'tvShopGoodsReceiptAddress'");
    view = finder.findRequiredView(source, R.id.tv_shop_goods_receipt_name, "field 'tvShopGoodsReceiptName'");
    target.tvShopGoodsReceiptName = finder.castView(view, R.id.tv_shop_goods_receipt_name, "field 'tvShopGoodsReceiptName'");
    view = finder.findRequiredView(source, R.id.tv_shop_goods_receipt_phone, "field 'tvShopGoodsReceiptPhone'");
    target.tvShopGoodsReceiptPhone = finder.castView(view, R.id.tv_shop_goods_receipt_phone, "field 'tvShopGoodsReceiptPhone'");
    view = finder.findRequiredView(source, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
    target.ivShopAvatar = finder.castView(view, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_goods_delivery_time, "field 'tvGoodsDeliveryTime'");
    target.tvGoodsDeliveryTime = finder.castView(view, R.id.tv_goods_delivery_time, "field 'tvGoodsDeliveryTime'");
    view = finder.findRequiredView(source, R.id.rv_buy_goods, "field 'rvBuyGoods'");
    target.rvBuyGoods = finder.castView(view, R.id.rv_buy_goods, "field 'rvBuyGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'");
    target.tvGoodsTotalPrice = finder.castView(view, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'");
    // This view is both stored in a field and made clickable, so its description names both. The
    // listener below must be attached before the local is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.tv_expand_goods, "field 'tvExpandGoods' and method 'onClick'");
    target.tvExpandGoods = finder.castView(view, R.id.tv_expand_goods, "field 'tvExpandGoods'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on a row or on the submit button does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_subtotal_price, "field 'tvGoodsSubtotalPrice'");
    target.tvGoodsSubtotalPrice = finder.castView(view, R.id.tv_goods_subtotal_price, "field 'tvGoodsSubtotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_shop_voucher, "field 'tvShopVoucher'");
    target.tvShopVoucher = finder.castView(view, R.id.tv_shop_voucher, "field 'tvShopVoucher'");
    view = finder.findRequiredView(source, R.id.et_order_remark, "field 'etOrderRemark'");
    target.etOrderRemark = finder.castView(view, R.id.et_order_remark, "field 'etOrderRemark'");
    view = finder.findRequiredView(source, R.id.tv_shop_delivery_cost, "field 'tvShopDeliveryCost'");
    target.tvShopDeliveryCost = finder.castView(view, R.id.tv_shop_delivery_cost, "field 'tvShopDeliveryCost'");
    // The last four views are looked up only to attach listeners. They have no field on the
    // target, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_shop_goods_receipt_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_goods_receipt_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_voucher, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_shop_issued_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this runs, any fragment code that touches these fields sees null, which is why the
   * fragment's address event handler checks a view for null first.
   */
  @Override
  public void unbind(T target) {
    // Clears the fifteen fields set in bind, in the same order; the click listeners stay on the
    // views themselves.
    target.titleBar = null;
    target.svShopIssuedOrder = null;
    target.tvShopGoodsReceiptAddress = null;
    target.tvShopGoodsReceiptName = null;
    target.tvShopGoodsReceiptPhone = null;
    target.ivShopAvatar = null;
    target.tvShopName = null;
    target.tvGoodsDeliveryTime = null;
    target.rvBuyGoods = null;
    target.tvGoodsTotalPrice = null;
    target.tvExpandGoods = null;
    target.tvGoodsSubtotalPrice = null;
    target.tvShopVoucher = null;
    target.etOrderRemark = null;
    target.tvShopDeliveryCost = null;
  }
}
