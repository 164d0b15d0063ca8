/*
 * Click listener tied to one scanned Bluetooth lock and its adapter; a click passes that device
 * and the clicked view to the adapter's onAddClick. The constructor is private, so each instance
 * is made through create.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

final class DeviceAddClickListener implements View.OnClickListener {
    private final DeviceScanAdapter adapter;
    private final ExtendedBluetoothDevice bluetoothDevice;

    private DeviceAddClickListener(DeviceScanAdapter adapter, ExtendedBluetoothDevice bluetoothDevice) {
        this.adapter = adapter;
        this.bluetoothDevice = bluetoothDevice;
    }

    public static View.OnClickListener create(DeviceScanAdapter adapter, ExtendedBluetoothDevice bluetoothDevice) {
        return new DeviceAddClickListener(adapter, bluetoothDevice);
    }

    @Override
    public void onClick(View view) {
        adapter.onAddClick(bluetoothDevice, view);
    }
}
