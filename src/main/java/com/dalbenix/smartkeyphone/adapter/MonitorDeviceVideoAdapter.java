/*
 * Binds each video channel to a row showing its image through setAvatarUrl, with the default
 * device drawable as placeholder, and its name.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;

import java.util.List;

public class MonitorDeviceVideoAdapter extends CommonAdapter<EZMonitorVideoEntity.ListBean.VideoBean> {

    public MonitorDeviceVideoAdapter(Context context, List<EZMonitorVideoEntity.ListBean.VideoBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, EZMonitorVideoEntity.ListBean.VideoBean bean, int position) {
        // Uses the same placeholder as MonitorVideoAdapter but the device avatar and name view
        // ids.
        holder.setAvatarUrl(R.id.iv_monitor_device_avatar, bean.getImgURL(),R.drawable.list_ez_device_avatar_default);

        holder.setText(R.id.tv_monitor_device_name, bean.getName());
    }
}
