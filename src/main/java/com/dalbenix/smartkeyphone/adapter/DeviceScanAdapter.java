/*
 * Lists Bluetooth lock devices found by a scan, showing each name and an add button that is
 * visible only while the device reports setting mode. Tapping add goes through
 * DeviceAddClickListener back to onAddClick, which hands the device to the presenter's
 * notifyDeviceFound.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.TTLockInitPresenter;

import java.util.List;

public class DeviceScanAdapter extends CommonAdapter<ExtendedBluetoothDevice> {
    private TTLockInitPresenter listener;

    public DeviceScanAdapter(Context context, List<ExtendedBluetoothDevice> datas, int layoutResId, TTLockInitPresenter listener) {
        super(context, datas, layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolderFactory holder, final ExtendedBluetoothDevice item, int position) {
        holder.setText(R.id.tv_device_name, item.getName());
        holder.setVisible(R.id.iv_device_add, item.isSettingMode());
        // The listener is attached on every bind, even when the button is hidden, so a recycled
        // row always carries the device it now shows.
        holder.setOnClickListener(R.id.iv_device_add, DeviceAddClickListener.create(this, item));
    }

    void onAddClick(ExtendedBluetoothDevice bluetoothDevice, View view) {
        // The clicked view is not used; only the device reaches the presenter.
        listener.notifyDeviceFound(bluetoothDevice);
    }
}
