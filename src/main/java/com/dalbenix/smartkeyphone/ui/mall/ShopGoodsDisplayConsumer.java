package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Consumer;

/**
 * Consumer bound to a fragment and one goods bean. Each emitted GoodsListBean goes to
 * selectGoodsAndShowDetails, after the bound bean. Any other type throws ClassCastException.
 */
final class ShopGoodsDisplayConsumer implements Consumer {
  private final ShopHomeFragment fragment;

  private final ShopHomeBean.GoodBean.GoodsListBean bean;

  private ShopGoodsDisplayConsumer(ShopHomeFragment fragment,
      ShopHomeBean.GoodBean.GoodsListBean bean) {
    this.fragment = fragment;
    this.bean = bean;
  }

  public static Consumer create(ShopHomeFragment fragment,
      ShopHomeBean.GoodBean.GoodsListBean bean) {
    return new ShopGoodsDisplayConsumer(fragment, bean);
  }

  @Override public void accept(Object goodsItem) throws Exception {
    fragment.selectGoodsAndShowDetails(bean, (ShopHomeBean.GoodBean.GoodsListBean) goodsItem);
  }
}
