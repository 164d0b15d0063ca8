package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

/**
 * Runnable pairing a shop-home goods bean with an order goods bean of a different type. Both are
 * captured at creation and passed in that order to applyAgainGoods.
 */
final class GoodsMixedRunnable implements Runnable {
  private final ShopHomeFragment fragment;

  private final ShopHomeBean.GoodBean.GoodsListBean shopBean;

  private final MyOrderListBean.GoodsListBean bean;

  private GoodsMixedRunnable(ShopHomeFragment fragment,
      ShopHomeBean.GoodBean.GoodsListBean shopBean, MyOrderListBean.GoodsListBean bean) {
    this.fragment = fragment;
    this.shopBean = shopBean;
    this.bean = bean;
  }

  public static Runnable create(ShopHomeFragment fragment,
      ShopHomeBean.GoodBean.GoodsListBean shopBean, MyOrderListBean.GoodsListBean bean) {
    return new GoodsMixedRunnable(fragment, shopBean, bean);
  }

  @Override public void run() {
    fragment.applyAgainGoods(shopBean, bean);
  }
}
