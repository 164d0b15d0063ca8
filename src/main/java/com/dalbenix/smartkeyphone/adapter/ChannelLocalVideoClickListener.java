/*
 * Forwards a click on a channel row's local-video view to the owning MonitorChannelAdapter's
 * onLocalVideoClick, together with the fixed flag, the channel entity and the clicked view.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.LCChannelEntity;

/**
 * Click listener for a channel row's local-video shortcut; captures the flag and entity at bind
 * time.
 */
final class ChannelLocalVideoClickListener implements View.OnClickListener {
    private final MonitorChannelAdapter owner;
    private final boolean flag;
    private final LCChannelEntity entity;

    private ChannelLocalVideoClickListener(MonitorChannelAdapter owner, boolean flag, LCChannelEntity entity) {
        this.owner = owner;
        this.flag = flag;
        this.entity = entity;
    }

    /**
     * The constructor is private, so this factory is the only way in. Each call returns a new
     * instance with final fields, so a changed flag or entity needs a new listener.
     */
    public static View.OnClickListener create(MonitorChannelAdapter owner, boolean flag, LCChannelEntity entity) {
        return new ChannelLocalVideoClickListener(owner, flag, entity);
    }

    @Override
    public void onClick(View view) {
        owner.onLocalVideoClick(flag, entity, view);
    }
}
