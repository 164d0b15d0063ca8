/*
 * Click listener that holds one goods row's position, image view, count text view and goods bean
 * plus one more image view, and on a click passes them all with the clicked view to
 * ShopGoodsSimpleAdapter.increaseCount.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

final class GoodsImageClickListener implements View.OnClickListener {
    private final ShopGoodsSimpleAdapter adapter;
    private final int index;
    private final ImageView goodsImage;
    private final TextView goodsCount;
    private final ShopHomeBean.GoodBean.GoodsListBean goodsListBean;
    /**
     * Kept apart from goodsImage so that increaseCount receives both image views.
     */
    private final ImageView goodImageView;

    private GoodsImageClickListener(ShopGoodsSimpleAdapter adapter, int index, ImageView goodsImage, TextView goodsCount, ShopHomeBean.GoodBean.GoodsListBean goodsListBean, ImageView goodImageView) {
        this.adapter = adapter;
        this.index = index;
        this.goodsImage = goodsImage;
        this.goodsCount = goodsCount;
        this.goodsListBean = goodsListBean;
        this.goodImageView = goodImageView;
    }

    public static View.OnClickListener create(ShopGoodsSimpleAdapter adapter, int index, ImageView goodsImage, TextView goodsCount, ShopHomeBean.GoodBean.GoodsListBean goodsListBean, ImageView goodImageView) {
        return new GoodsImageClickListener(adapter, index, goodsImage, goodsCount, goodsListBean, goodImageView);
    }

    @Override
    public void onClick(View view) {
        adapter.increaseCount(index, goodsImage, goodsCount, goodsListBean, goodImageView, view);
    }
}
