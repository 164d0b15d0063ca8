/*
 * Binds camera channels to rows showing the name, a preview picture and an offline badge, and
 * routes the row's action icons to the MonitorPresenter. Each action checks the online flag
 * captured when the row was bound, so a channel that goes offline keeps its old behaviour until
 * the row is rebound. Taps on an offline channel do nothing and give no feedback. The delete icon
 * opens a confirmation dialog.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.bean.LCChannelEntity;
import com.dalbenix.smartkeyphone.ui.monitor.MonitorPresenter;

import java.util.List;

public class MonitorChannelAdapter extends CommonAdapter<LCChannelEntity> {

    private MonitorPresenter mListener;

    public MonitorChannelAdapter(Context context,
                                 List<LCChannelEntity> data,
                                 int layoutId,
                                 MonitorPresenter presenter) {
        super(context, data, layoutId);
        mListener = presenter;
    }

    /**
     * Opens live video through the presenter's showChannel.
     */
    void onLiveVideoClick(boolean isOnline, LCChannelEntity data, View view) {
        // 设备在线，再查看直播视频
        if (isOnline) {
            mListener.showChannel(data);
        }
    }

    void onLocalVideoClick(boolean isOnline, LCChannelEntity data, View view) {
        // 设备在线，再查看本地录像
        if (isOnline) {
            mListener.showChannelAt(data, 0);
        }
    }

    /**
     * Index 1 here and 0 in onLocalVideoClick choose which records showChannelAt opens.
     */
    void onCloudVideoClick(boolean isOnline, LCChannelEntity data, View view) {
        if (isOnline) {
            mListener.showChannelAt(data, 1);
        }
    }

    /**
     * Hands the channel to the presenter's addChannel.
     */
    void onAlarmMessageClick(boolean isOnline, LCChannelEntity data, View view) {
        if (isOnline) {
            mListener.addChannel(data);
        }
    }

    /** The delete confirmation's button: the delete has no server call. */
    static void handleViewClick(View view) {
    }

    void showDeleteConfirm(View view) {
        new AlertDialogBuilder(mContext)
                .build()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("您确定要删除该设备吗?")
                .setPositiveButton(getString(R.string.confirm), v -> {
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    protected void convert(ViewHolderFactory helper, LCChannelEntity item, int position) {
        // 设置设备名称
        helper.setText(R.id.tv_channel_name, item.getChannelName());
        // 设置视频预览图
        helper.setImageUrl(R.id.iv_video_preview, item.getChannelPicUrl(),
                R.drawable.list_monitor_video_preview);
        // 设备在线状态图标
        boolean isOnline = item.isChannelOnline();
        helper.setVisible(R.id.iv_device_offline, !isOnline);
        // 监听直播视频
        helper.setOnClickListener(R.id.iv_live_video, v -> onLiveVideoClick(isOnline, item, v));
        // 监听手机录像
        helper.setOnClickListener(R.id.iv_local_video, v -> onLocalVideoClick(isOnline, item, v));
        // 监听云端录像
        helper.setOnClickListener(R.id.iv_cloud_video, v -> onCloudVideoClick(isOnline, item, v));
        // 监听警报信息
        helper.setOnClickListener(R.id.iv_alarm_message, v -> onAlarmMessageClick(isOnline, item, v));
        // 设备设置
        helper.setOnClickListener(R.id.iv_device_setting, v -> onSettingClick(isOnline, item, v));
        // 删除设备
        helper.setOnClickListener(R.id.iv_delete_device, this::showDeleteConfirm);
    }

    /**
     * Offline channels cannot be edited; online ones go to the presenter's updateChannel.
     */
    void onSettingClick(boolean isOnline, LCChannelEntity data, View view) {
        // 若是在线才可以修改信息
        if (isOnline) {
            mListener.updateChannel(data);
        }
    }

}
