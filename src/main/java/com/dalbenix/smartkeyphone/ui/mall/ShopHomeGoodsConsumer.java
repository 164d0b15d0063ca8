/*
 * Consumer that casts each received object to ShopHomeBean.GoodBean and hands its goods list to
 * the fragment's showGoodsList. Any other type fails the cast, and accept throws a
 * ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Consumer;

final class ShopHomeGoodsConsumer implements Consumer {
    private final ShopHomeFragment fragment;
    private final boolean refresh;

    private ShopHomeGoodsConsumer(ShopHomeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public static Consumer create(ShopHomeFragment fragment, boolean refresh) {
        return new ShopHomeGoodsConsumer(fragment, refresh);
    }

    @Override
    public void accept(Object o) throws Exception {
        fragment.showGoodsList(((ShopHomeBean.GoodBean) o).getGoodsList());
    }
}
