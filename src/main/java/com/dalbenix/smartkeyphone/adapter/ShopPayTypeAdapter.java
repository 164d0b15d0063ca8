/*
 * Lists payment methods with an icon, name, short introduction and a checked state. select and
 * deselect set the flag on one item and call refresh, leaving other items untouched, so keeping a
 * single choice is up to the caller.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.ShopSwitchPayType;

import java.util.List;

/**
 * 支付方式选择 Adapter
 */
public class ShopPayTypeAdapter extends CommonAdapter<ShopSwitchPayType>{

    public ShopPayTypeAdapter(Context context, List<ShopSwitchPayType> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    /**
     * Only the item at position changes; any other selected method stays selected.
     */
    public void select(int position) {
        ShopSwitchPayType payType = data.get(position);
        payType.setSelected(true);
        refresh();
    }

    public void deselect(int position) {
        ShopSwitchPayType payType = data.get(position);
        payType.setSelected(false);
        refresh();
    }

    @Override
    protected void convert(ViewHolderFactory helper, ShopSwitchPayType item, int position) {
        helper.setImageResource(R.id.iv_shop_pay_type_image, item.getImage());
        helper.setText(R.id.tv_shop_pay_type_name, item.getName());
        helper.setText(R.id.tv_shop_pay_type_introduce, item.getIntroduce());
        // The checked state is set on every bind, so a recycled row reflects its own item's flag.
        helper.setChecked(R.id.iv_shop_pay_type_check, item.isSelected());
    }
}
