/*
 * Lists the goods in an order, showing each item's picture, name, quantity as "x" plus the count,
 * and the line total of unit price times count.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import java.util.List;

/**
 * 购买商品列表信息 Adapter
 */
public class ShopOrderGoodsAdapter extends CommonAdapter<ShopHomeBean.GoodBean.GoodsListBean>{

    public ShopOrderGoodsAdapter(Context context, List<ShopHomeBean.GoodBean.GoodsListBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory helper, ShopHomeBean.GoodBean.GoodsListBean item, int position) {
        helper.setImageUrl(R.id.iv_goods_picture, item.getGoodsPictureUrl(), R.drawable.list_common_image_place);
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_buy_count, "x" + item.getBuyCount());
        int buyCount = item.getBuyCount();
        // The price string is parsed as a float, so a non-numeric price throws
        // NumberFormatException and a null price throws NullPointerException. Example: price
        // "12.5" with count 2 shows ¥25.0.
        float price = Float.valueOf(item.getGoodsPrice());
        helper.setText(R.id.tv_goods_price, String.format("¥%1$s", price * buyCount));
    }
}
