/*
 * Item-click listener for a list adapter that forwards each click to the search fragment's
 * onHistoryItemClick, together with the entity captured when the listener was created.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.dalbenix.smartkeyphone.adapter.MonitorItemEntity;

final class ChatSettingPresenter implements ListAdapter2.OnItemClickListener {
    private final EZMonitorSearchFragment fragment;

    /**
     * Fixed per instance, so clicks tied to different entities need one listener per entity; the
     * clicked position alone does not choose the entity.
     */
    private final MonitorItemEntity item;

    private ChatSettingPresenter(final EZMonitorSearchFragment fragment, final MonitorItemEntity item) {
        this.fragment = fragment;
        this.item = item;
    }

    public static ListAdapter2.OnItemClickListener create(final EZMonitorSearchFragment fragment, final MonitorItemEntity item) {
        return new ChatSettingPresenter(fragment, item);
    }

    @Override
    public void onItemClick(final View view, final int position) {
        fragment.onHistoryItemClick(item, view, position);
    }
}
