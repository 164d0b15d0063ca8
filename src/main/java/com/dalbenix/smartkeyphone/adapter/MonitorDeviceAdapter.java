/*
 * Each row builds a fresh MonitorVideoRoundAdapter for its videos. MonitorVideoClickListener
 * routes a tap back to onVideoClick along with that nested adapter, which looks up the tapped
 * video and passes it to the presenter's selectVideo.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;
import com.dalbenix.smartkeyphone.ui.hikvision.EZMonitorHomePresenter;

import java.util.List;

/**
 * Each row is one device with a two-column grid of its video channels. A tap on a channel is
 * handed to the presenter.
 */
public class MonitorDeviceAdapter extends CommonAdapter<EZMonitorVideoEntity.ListBean> {

    /**
     * Must be non-null, since every video tap calls selectVideo on it.
     */
    private EZMonitorHomePresenter listener;

    public MonitorDeviceAdapter(Context context, List<EZMonitorVideoEntity.ListBean> data, int layoutId, EZMonitorHomePresenter listener) {
        super(context, data, layoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolderFactory holder, EZMonitorVideoEntity.ListBean bean, int position) {
        holder.setText(R.id.tv_monitor_device_name, bean.getName());

        List<EZMonitorVideoEntity.ListBean.VideoBean> videos = bean.getVideo();
        RecyclerView recyclerView = holder.getView(R.id.rv_monitor_video);

        // When the device has no videos the nested grid is hidden rather than left showing a
        // recycled row's channels.
        if (ListUtil.isNotEmpty(videos)) {
            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter per bind ties each grid to this row's own video list.
            MonitorVideoRoundAdapter adapter = new MonitorVideoRoundAdapter(
                    context, videos, R.layout.recycler_item_ez_monitor_video);
            recyclerView.setLayoutManager(new GridLayoutManager(
                    context, 2));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(MonitorVideoClickListener.create(this, adapter));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by MonitorVideoClickListener. Position is an index into the nested adapter, not into
     * this device list.
     */
    void onVideoClick(MonitorVideoRoundAdapter adapter, View view, int position) {
        listener.selectVideo(adapter.getItem(position));
    }

}
