/*
 * Binds payment records: a picture loaded from a path with a default drawable, the cost subject
 * name, the amount, and the creation date as given.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.LifePayRecordList;

import java.util.List;

/**
 * 缴费记录Adapter
 */

public class LifePayRecordAdapter extends CommonAdapter<LifePayRecordList> {
    public LifePayRecordAdapter(Context context, List<LifePayRecordList> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory helper, LifePayRecordList item, int position) {
        helper.setImagePath(R.id.iv_life_pay_avatar, item.getPicturePath(), R.drawable.list_life_pay_default);
        helper.setText(R.id.tv_life_pay_name, item.getEstateCostSubjectName());
        // Shows the amount as money spent: a payMoney of 35.5 appears as "-35.5".
        helper.setText(R.id.tv_life_pay_money, "-" + item.getPayMoney());
        helper.setText(R.id.tv_life_pay_time, item.getCreateDate());
    }
}
