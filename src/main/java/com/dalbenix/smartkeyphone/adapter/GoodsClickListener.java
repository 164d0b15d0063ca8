/*
 * Click listener that holds one goods row's position, image view, count text view and goods bean,
 * and on a click passes them with the clicked view to ShopGoodsSimpleAdapter.decreaseCount. The
 * fields are final, so a listener keeps pointing at the views and bean it was created with.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

final class GoodsClickListener implements View.OnClickListener {
    private final ShopGoodsSimpleAdapter adapter;
    private final int index;
    private final ImageView goodsImage;
    private final TextView goodsCount;
    private final ShopHomeBean.GoodBean.GoodsListBean goodsListBean;

    private GoodsClickListener(ShopGoodsSimpleAdapter adapter, int index, ImageView goodsImage, TextView goodsCount, ShopHomeBean.GoodBean.GoodsListBean goodsListBean) {
        this.adapter = adapter;
        this.index = index;
        this.goodsImage = goodsImage;
        this.goodsCount = goodsCount;
        this.goodsListBean = goodsListBean;
    }

    public static View.OnClickListener create(ShopGoodsSimpleAdapter adapter, int index, ImageView goodsImage, TextView goodsCount, ShopHomeBean.GoodBean.GoodsListBean goodsListBean) {
        return new GoodsClickListener(adapter, index, goodsImage, goodsCount, goodsListBean);
    }

    @Override
    public void onClick(View view) {
        adapter.decreaseCount(index, goodsImage, goodsCount, goodsListBean, view);
    }
}
