/*
 * Forwards taps in a device's video grid to MonitorDeviceAdapter.onVideoClick, along with the
 * grid's own adapter so the tapped video can be looked up. Instances are built only through
 * create, as the constructor is private.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class MonitorVideoClickListener implements ListAdapter2.OnItemClickListener {
    private final MonitorDeviceAdapter adapter;
    private final MonitorVideoRoundAdapter videoAdapter ;

    private MonitorVideoClickListener(
            MonitorDeviceAdapter adapter, MonitorVideoRoundAdapter videoAdapter) {
        this.adapter = adapter;
        this.videoAdapter = videoAdapter;
    }

    public static ListAdapter2.OnItemClickListener create(
            MonitorDeviceAdapter adapter, MonitorVideoRoundAdapter eventAdapter) {

        return new MonitorVideoClickListener(adapter, eventAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position here belongs to the video grid, so it is resolved against videoAdapter, not
        // the device list.
        adapter.onVideoClick(videoAdapter, view, position);
    }
}
