package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

/**
 * Runnable that captures a goods bean and the just-added goods when created. When run, it passes
 * both, in that order, to the fragment's restoreGoods.
 */
final class GoodsPairRunnable implements Runnable {
  private final ShopHomeFragment fragment;

  private final ShopHomeBean.GoodBean.GoodsListBean bean;

  /**
   * Fixed at creation, so later changes to the fragment do not replace this reference.
   */
  private final ShopHomeBean.GoodBean.GoodsListBean justAddedGoods;

  private GoodsPairRunnable(ShopHomeFragment fragment,
      ShopHomeBean.GoodBean.GoodsListBean bean,
      ShopHomeBean.GoodBean.GoodsListBean justAddedGoods) {
    this.fragment = fragment;
    this.bean = bean;
    this.justAddedGoods = justAddedGoods;
  }

  public static Runnable create(ShopHomeFragment fragment,
      ShopHomeBean.GoodBean.GoodsListBean bean,
      ShopHomeBean.GoodBean.GoodsListBean justAddedGoods) {
    return new GoodsPairRunnable(fragment, bean, justAddedGoods);
  }

  @Override public void run() {
    fragment.restoreGoods(bean, justAddedGoods);
  }
}
