/*
 * Fills one ordered-goods row with picture, name, quantity bought and price, and flags stock
 * problems.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;

import java.util.List;

/**
 * 商城 - 订单详情 - 商品
 */
public class GoodsOrderDetailAdapter extends CommonAdapter<ShopOrderDetailsByOrderId.GoodsListBean> {

    public GoodsOrderDetailAdapter(Context context, List<ShopOrderDetailsByOrderId.GoodsListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, ShopOrderDetailsByOrderId.GoodsListBean item, int position) {
        // The stock count drives both flags: at zero or below, the sold-out label shows and the
        // picture dims to half opacity.
        final int goodsNumber = item.getGoodsNumber();

        holder.setImageUrl(R.id.iv_goods_picture, item.getGoodsUrl(), R.drawable.list_common_image_place);
        holder.setVisible(R.id.tv_goods_sold_out, goodsNumber <= 0);
        holder.setAlpha(R.id.iv_goods_picture, goodsNumber <= 0 ? 0.5f : 1.0f);
        holder.setText(R.id.tv_goods_name, item.getGoodsName());
        holder.setText(R.id.tv_goods_buy_count, String.format("x%1$s", item.getBuyNumber()));
        holder.setText(R.id.tv_goods_price, String.format("¥%1$s", item.getGoodsPrice()));

        // True only when some stock is left but less than the bought quantity, e.g. stock 2 with 3
        // bought. At stock 0 the sold-out label shows instead, so the two labels never appear
        // together.
        final boolean insufficient = goodsNumber > 0 && goodsNumber < item.getBuyNumber();
        holder.setVisible(R.id.tv_goods_insufficient, insufficient);
    }

}
