/*
 * Click listener for a goods row's add button. It holds the count, views and bean captured when
 * the row was bound, and on a tap forwards them with the clicked view to GoodsAdapter.onPlusClick,
 * which adds one to that captured count.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

final class GoodsAddClickListener implements View.OnClickListener {
    private final GoodsAdapter adapter;
    /**
     * The count is taken at bind time and not re-read from the bean on click.
     */
    private final int buyCount;
    private final ImageView minusView;
    private final TextView countView;
    private final ShopHomeBean.GoodBean.GoodsListBean goods;
    private final ImageView addView;

    private GoodsAddClickListener(GoodsAdapter adapter, int buyCount, ImageView minusView, TextView countView, ShopHomeBean.GoodBean.GoodsListBean goods, ImageView addView) {
        this.adapter = adapter;
        this.buyCount = buyCount;
        this.minusView = minusView;
        this.countView = countView;
        this.goods = goods;
        this.addView = addView;
    }

    /**
     * The constructor is private, so this factory is the only way to create the listener.
     */
    public static View.OnClickListener create(GoodsAdapter adapter, int buyCount, ImageView minusView, TextView countView, ShopHomeBean.GoodBean.GoodsListBean goods, ImageView addView) {
        return new GoodsAddClickListener(adapter, buyCount, minusView, countView, goods, addView);
    }

    @Override
    public void onClick(View v) {
        adapter.onPlusClick(buyCount, minusView, countView, goods, addView, v);
    }
}
