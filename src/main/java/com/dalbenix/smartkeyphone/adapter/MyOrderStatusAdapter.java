/*
 * Draws an order's status history as a vertical timeline, one row per status with its time and
 * name. Row 0 is styled as the current step: no line above, a larger dot with its own drawable and
 * a distinct name colour. Every later row shows the connecting line and a smaller normal dot.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyOrderStatusList;

import java.util.List;

/**
 * 商城 - 我的订单 - 订单状态
 */
public class MyOrderStatusAdapter extends CommonAdapter<MyOrderStatusList> {

    public MyOrderStatusAdapter(Context context, List<MyOrderStatusList> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, MyOrderStatusList item, int position) {
        TextView stateTime = (TextView) holder.getView(R.id.tv_order_time);
        TextView stateName = (TextView) holder.getView(R.id.tv_order_status);
        TextView tvTopLine = (TextView) holder.getView(R.id.tvTopLine);
        TextView tvDot = (TextView) holder.getView(R.id.tvDot);

        // Both branches set the same properties, so a reused row view never keeps the first row's
        // styling.
        if (position == 0) {
            tvTopLine.setVisibility(View.INVISIBLE);
            stateTime.setTextColor(0xffbbbbbb);
            stateName.setTextColor(0xffffad10);
            // Dimension values come back as pixel floats and are truncated to int for setWidth and
            // setHeight.
            tvDot.setWidth((int) mContext.getResources().getDimension(R.dimen.app_view_size_18));
            tvDot.setHeight((int) mContext.getResources().getDimension(R.dimen.app_view_size_18));
            tvDot.setBackgroundResource(R.drawable.list_my_order_status_dot_first);
        }

        if (position != 0) {
            tvTopLine.setVisibility(View.VISIBLE);
            stateTime.setTextColor(0xffbbbbbb);
            stateName.setTextColor(0xff333333);
            tvDot.setWidth((int) mContext.getResources().getDimension(R.dimen.app_view_size_12));
            tvDot.setHeight((int) mContext.getResources().getDimension(R.dimen.app_view_size_12));
            tvDot.setBackgroundResource(R.drawable.list_delivery_trace_dot_normal);
        }

        stateTime.setText(item.getStateTime());
        stateName.setText(item.getStateName());
    }


}
