/*
 * Shows each lock linked to a gateway by name, with a signal image.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.GatewayWithLockList;

import java.util.List;

public class GatewayLockListAdapter extends CommonAdapter<GatewayWithLockList.LockList> {

    public GatewayLockListAdapter(Context context, List<GatewayWithLockList.LockList> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, GatewayWithLockList.LockList item, int position) {
        holder.setText(R.id.tv_lock_name, item.getLockName());
        // The rssi value is passed unchanged as the image level, so the drawable's own level
        // mapping decides which signal picture shows.
        holder.setImageLevel(R.id.iv_lock_signal, item.getRssi());
    }

}
