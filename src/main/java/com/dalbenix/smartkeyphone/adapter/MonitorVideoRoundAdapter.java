/*
 * Binds the video channels shown in each device row of MonitorDeviceAdapter, drawing each channel
 * image with rounded corners above its name.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;

import java.util.List;

/**
 * 监控视频界面设备圆形头像
 */

public class MonitorVideoRoundAdapter extends CommonAdapter<EZMonitorVideoEntity.ListBean.VideoBean> {

    public MonitorVideoRoundAdapter(Context context, List<EZMonitorVideoEntity.ListBean.VideoBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, EZMonitorVideoEntity.ListBean.VideoBean bean, int position) {
        // Its placeholder, list_ez_monitor_video_default, differs from the device avatar drawable
        // used by the other video adapters.
        holder.setRoundImageUrl(R.id.iv_monitor_video_avatar, bean.getImgURL(),
                R.drawable.list_ez_monitor_video_default,
                10);
        holder.setText(R.id.tv_monitor_video_name, bean.getName());
    }
}
