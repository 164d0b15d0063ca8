/*
 * Fills a compact goods row in an order list with just the goods name and the bought quantity.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

import java.util.List;

/**
 * 商城 - 我的订单
 */
public class MyOrderGoodsAdapter extends CommonAdapter<MyOrderListBean.GoodsListBean> {

    public MyOrderGoodsAdapter(Context context, List<MyOrderListBean.GoodsListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, MyOrderListBean.GoodsListBean item, int position) {
        holder.setText(R.id.tv_goods_name, item.getGoodsName());
        // The count is printed after an x, e.g. 3 becomes "x3".
        holder.setText(R.id.tv_goods_buy_count, String.format("x%1$s", item.getBuyNumber()));
    }

}
