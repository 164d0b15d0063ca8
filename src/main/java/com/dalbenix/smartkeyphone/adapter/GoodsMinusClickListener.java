/*
 * Click listener for a goods row's minus button. It stores the bind-time count, views and bean and
 * forwards them with the clicked view to GoodsAdapter.onMinusClick.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

final class GoodsMinusClickListener implements View.OnClickListener {
    private final GoodsAdapter adapter;
    /**
     * This is the count at bind time. onMinusClick writes this value minus one, so a captured 1
     * becomes 0 and hides the minus icon and count.
     */
    private final int buyCount;
    private final ImageView minusView;
    private final TextView countView;
    private final ShopHomeBean.GoodBean.GoodsListBean goods;

    private GoodsMinusClickListener(GoodsAdapter adapter, int buyCount, ImageView minusView, TextView countView, ShopHomeBean.GoodBean.GoodsListBean goods) {
        this.adapter = adapter;
        this.buyCount = buyCount;
        this.minusView = minusView;
        this.countView = countView;
        this.goods = goods;
    }

    public static View.OnClickListener create(GoodsAdapter adapter, int buyCount, ImageView minusView, TextView countView, ShopHomeBean.GoodBean.GoodsListBean goods) {
        return new GoodsMinusClickListener(adapter, buyCount, minusView, countView, goods);
    }

    @Override
    public void onClick(View v) {
        adapter.onMinusClick(buyCount, minusView, countView, goods, v);
    }
}
