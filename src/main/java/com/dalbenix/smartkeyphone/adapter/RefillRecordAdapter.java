/*
 * Shows one refill record per row, copying price, phone, goods, time and number straight from the
 * bean.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.PhoneRefillRecordList;

import java.util.List;

public class RefillRecordAdapter extends CommonAdapter<PhoneRefillRecordList> {

    public RefillRecordAdapter(Context context, List<PhoneRefillRecordList> data, int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, PhoneRefillRecordList item, int position) {
        holder.setText(R.id.tv_phone_refill_price, item.getPrice());
        // Only a status of "1" shows the success text; any other value, null included, shows the
        // cancelled text. The type field works the same way, with "1" giving the face-value label
        // and anything else the domestic-flow label.
        holder.setText(R.id.tv_phone_refill_status, "1".equals(item.getStatus()) ? "交易成功" : "交易取消");
        holder.setText(R.id.tv_phone_refill_phone, item.getPhone());
        holder.setText(R.id.tv_phone_refill_type, "1".equals(item.getType()) ? "面值" : "国内流量");
        holder.setText(R.id.tv_phone_refill_goods, item.getGoods());
        holder.setText(R.id.tv_phone_refill_time, item.getTime());
        holder.setText(R.id.tv_phone_refill_number, item.getNumber());
    }
}
