package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Consumer;

/**
 * Consumer bound to a fragment and one goods bean. Each emitted GoodsListBean goes to
 * syncSameGoods, after the bound bean; any other type fails the cast.
 */
final class GoodsPairConsumer implements Consumer {
  private final ShopHomeFragment fragment;

  private final ShopHomeBean.GoodBean.GoodsListBean bean;

  private GoodsPairConsumer(ShopHomeFragment fragment,
      ShopHomeBean.GoodBean.GoodsListBean bean) {
    this.fragment = fragment;
    this.bean = bean;
  }

  public static Consumer create(ShopHomeFragment fragment,
      ShopHomeBean.GoodBean.GoodsListBean bean) {
    return new GoodsPairConsumer(fragment, bean);
  }

  @Override public void accept(Object goodsItem) throws Exception {
    fragment.syncSameGoods(bean, (ShopHomeBean.GoodBean.GoodsListBean) goodsItem);
  }
}
