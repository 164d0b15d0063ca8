package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

/**
 * The "+" of one found-device row: reports that row's device to the adapter.
 */
final class DeviceAddClickListener implements View.OnClickListener {
    private final DeviceScanAdapter adapter;
    private final ExtendedBluetoothDevice device;

    private DeviceAddClickListener(DeviceScanAdapter adapter, ExtendedBluetoothDevice device) {
        this.adapter = adapter;
        this.device = device;
    }

    static View.OnClickListener create(DeviceScanAdapter adapter, ExtendedBluetoothDevice device) {
        return new DeviceAddClickListener(adapter, device);
    }

    @Override
    public void onClick(View view) {
        adapter.onAddClick(device, view);
    }
}
