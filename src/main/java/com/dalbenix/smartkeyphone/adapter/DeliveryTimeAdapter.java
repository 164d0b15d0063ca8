/*
 * Binds delivery-time options to rows, showing each option's time and price and marking the chosen
 * one through the row's selected state and a visible check icon. select and deselect set the flag
 * on the item at a position and then call refresh; neither touches other items, so a caller that
 * wants one choice must deselect the previous position itself.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.ShopSwitchDeliveryTime;

import java.util.List;

/**
 * 配送时间选择 Adapter
 */
public class DeliveryTimeAdapter extends CommonAdapter<ShopSwitchDeliveryTime>{

    public DeliveryTimeAdapter(Context context, List<ShopSwitchDeliveryTime> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    /**
     * Only the item at position changes; every other option keeps whatever flag it had.
     */
    public void select(int position) {
        ShopSwitchDeliveryTime payType = data.get(position);
        payType.setSelected(true);
        refresh();
    }

    public void deselect(int position) {
        ShopSwitchDeliveryTime payType = data.get(position);
        payType.setSelected(false);
        refresh();
    }

    @Override
    protected void convert(ViewHolderFactory helper, ShopSwitchDeliveryTime item, int position) {
        helper.setSelected(R.id.rl_switch_delivery_time, item.isSelected());
        helper.setText(R.id.tv_delivery_time, item.getTime());
        helper.setText(R.id.tv_delivery_price, item.getPrice());
        helper.setVisible(R.id.iv_delivery_selected, item.isSelected());
    }
}
