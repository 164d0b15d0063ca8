/*
 * Binds each gateway into a row showing its name, the number of locks connected to it and an
 * online or offline status.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;

import java.util.List;

public class GatewayListAdapter extends CommonAdapter<TTLockGatewayList.GatewayList> {

    public GatewayListAdapter(Context context, List<TTLockGatewayList.GatewayList> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, TTLockGatewayList.GatewayList item, int position) {
        holder.getConvertView().setLongClickable(true);
        // A null name falls back to the gateway id.
        holder.setText(R.id.tv_gateway_name, item.getGatewayName() != null ? item.getGatewayName() : String.valueOf(item.getGatewayId()));
        holder.setText(R.id.tv_gateway_lock_count, String.format("已连接门锁 %1$s", item.getLockNum()));
        // Any isOnline value other than 1 counts as disconnected, and the selected state uses the
        // same test as the text below.
        holder.setSelected(R.id.tv_gateway_status, item.getIsOnline() == 1);//0没连接 1连接
        holder.setText(R.id.tv_gateway_status, item.getIsOnline() == 1 ? "已连接" : "已断开");
    }

}
