/*
 * Binds payable estate entries: a checked mark from isSelected, the remaining money, the company
 * name, the cost number and a payment period. Selection is read from each item at bind time, so a
 * toggle shows only after the row is rebound.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;

import java.util.List;

/**
 * 缴费房产Adapter
 */

public class LifePayEstateAdapter extends CommonAdapter<LifePayEstateEntity> {
    public LifePayEstateAdapter(Context context, List<LifePayEstateEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory helper, LifePayEstateEntity item, int position) {
        helper.setChecked(R.id.iv_pay_estate_selected, item.isSelected());
        helper.setText(R.id.tv_pay_estate_money, String.valueOf(item.getRestMoney()));
        helper.setText(R.id.tv_pay_estate_company, item.getCompanyName());
        helper.setText(R.id.tv_pay_estate_number, item.getCostNumber());
        // Joins start and end with a hyphen: start "A" and end "B" give "A-B". A null value is
        // printed as "null".
        helper.setText(R.id.tv_pay_estate_time, String.format("%1$s-%2$s",
                item.getPaytimeStart(), item.getPaytimeEnd()));
    }
}
