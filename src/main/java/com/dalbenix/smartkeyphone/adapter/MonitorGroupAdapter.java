/*
 * Lists monitor groups by name, with each row made long-clickable.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;

import java.util.List;

public class MonitorGroupAdapter extends CommonAdapter<EZMonitorGroupEntity.GroupListBean> {

    public MonitorGroupAdapter(Context context, List<EZMonitorGroupEntity.GroupListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, EZMonitorGroupEntity.GroupListBean bean, int position) {
        // Set on every bind so recycled row views always accept long presses.
        holder.getItemView().setLongClickable(true);

        holder.setText(R.id.tv_monitor_group_name, bean.getName());

    }
}
