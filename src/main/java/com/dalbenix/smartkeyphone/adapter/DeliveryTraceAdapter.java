/*
 * Draws a courier's trace as a vertical timeline, one row per stop. The row at position 0 is
 * highlighted: its top connector is hidden, its text is green, and its dot is larger with its own
 * drawable. Every other row gets grey text, a visible connector and a smaller dot.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.DeliveryTraceInfo;

import java.util.List;

/**
 * 配送员 的轨迹
 */

public class DeliveryTraceAdapter extends CommonAdapter<DeliveryTraceInfo.JsonBean> {

    public DeliveryTraceAdapter(Context context, List<DeliveryTraceInfo.JsonBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, DeliveryTraceInfo.JsonBean bean, int position) {
        TextView acceptTime = holder.getView(R.id.tvAcceptTime);
        TextView acceptStation = holder.getView(R.id.tvAcceptStation);
        TextView tvTopLine = holder.getView(R.id.tvTopLine);
        TextView tvDot = holder.getView(R.id.tvDot);

        // Each branch sets every styled property because rows are recycled. A view first bound at
        // position 0 would keep its green text and large dot unless the other branch reset them.
        if (position == 0) {
            tvTopLine.setVisibility(View.INVISIBLE);
            acceptTime.setTextColor(0xFF12A92E);
            acceptStation.setTextColor(0xFF12A92E);
            // getDimension returns pixels as a float; the cast drops any fraction.
            tvDot.setWidth((int) context.getResources().getDimension(R.dimen.app_view_size_18));
            tvDot.setHeight((int) context.getResources().getDimension(R.dimen.app_view_size_18));
            tvDot.setBackgroundResource(R.drawable.list_delivery_trace_dot_first);
        }

        if (position != 0) {
            tvTopLine.setVisibility(View.VISIBLE);
            acceptTime.setTextColor(0xff999999);
            acceptStation.setTextColor(0xff999999);
            tvDot.setWidth((int) context.getResources().getDimension(R.dimen.app_view_size_12));
            tvDot.setHeight((int) context.getResources().getDimension(R.dimen.app_view_size_12));
            tvDot.setBackgroundResource(R.drawable.list_delivery_trace_dot_normal);
        }

        acceptTime.setText(bean.getAcceptTime());
        acceptStation.setText(bean.getAcceptStation());
    }
}
