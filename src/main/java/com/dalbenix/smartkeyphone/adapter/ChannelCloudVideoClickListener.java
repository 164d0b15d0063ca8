/*
 * Forwards a click on a channel row's cloud-video view to the owning MonitorChannelAdapter's
 * onCloudVideoClick, together with the fixed flag, the channel entity and the clicked view.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.LCChannelEntity;

/**
 * Click listener for a channel row's cloud-video shortcut; captures the flag and entity at bind
 * time.
 */
final class ChannelCloudVideoClickListener implements View.OnClickListener {
    private final MonitorChannelAdapter owner;
    private final boolean flag;
    private final LCChannelEntity entity;

    private ChannelCloudVideoClickListener(MonitorChannelAdapter owner, boolean flag, LCChannelEntity entity) {
        this.owner = owner;
        this.flag = flag;
        this.entity = entity;
    }

    /**
     * The constructor is private, so this factory is the only way in. Each call returns a new
     * instance with final fields, so a changed flag or entity needs a new listener.
     */
    public static View.OnClickListener create(MonitorChannelAdapter owner, boolean flag, LCChannelEntity entity) {
        return new ChannelCloudVideoClickListener(owner, flag, entity);
    }

    @Override
    public void onClick(View view) {
        owner.onCloudVideoClick(flag, entity, view);
    }
}
