/*
 * Binds each goods line of an order to a row showing its name, its buy count prefixed with x (a
 * count of 3 shows x3) and a check mark that mirrors the item's selected flag. Toggling the
 * selection therefore takes a bean change followed by a redraw.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;

import java.util.List;

public class OrderGoodsAdapter extends CommonAdapter<ShopOrderDetailsByOrderId.GoodsListBean> {

    public OrderGoodsAdapter(Context context, List<ShopOrderDetailsByOrderId.GoodsListBean> data, int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, ShopOrderDetailsByOrderId.GoodsListBean item, int position) {
        holder.setText(R.id.tv_goods_name, item.getGoodsName());
        holder.setText(R.id.tv_goods_buy_count, String.format("x%1$s", item.getBuyNumber()));
        holder.setChecked(R.id.iv_goods_selected, item.isSelected());
    }

}
