/*
 * Adapter item-click listener for the settings fragment that forwards both the clicked view and
 * the adapter position to onVideoItemClick.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class DeviceSettingItemClickListener implements ListAdapter2.OnItemClickListener {
    private final EZDeviceSettingFragment fragment;

    private DeviceSettingItemClickListener(final EZDeviceSettingFragment fragment) {
        this.fragment = fragment;
    }

    public static ListAdapter2.OnItemClickListener create(final EZDeviceSettingFragment fragment) {
        return new DeviceSettingItemClickListener(fragment);
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // The position is not checked here, so any bounds handling belongs to the fragment.
        fragment.onVideoItemClick(view, position);
    }
}
