/*
 * Reads a password from the launching intent, runs a Bluetooth LE scan and lists each newly seen
 * device, feeding scan results through addDevice into two parallel lists behind the ListView.
 * Tapping a row stops the scan and opens a GATT connection. The callback then discovers services,
 * writes the password to the first writable characteristic, shows the outcome as a toast and
 * disconnects. onDestroy stops any running scan and closes the connection.
 */
package com.dalbenix.smartkeyphone.ui.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baideshi.community.R;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the dynamic door password (extra "code") to a Bluetooth LE device: scans for devices,
 * lists them, and on a tap connects and writes the password to the first writable characteristic
 * the device offers.
 */
public class DeviceScanActivity extends Activity {

    /**
     * Kept in step with deviceNames because addDevice grows both together, so a ListView position
     * indexes the matching device here.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final List<String> deviceNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private BluetoothLeScanner scanner;
    private BluetoothGatt gatt;
    private String code;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            addDevice(result.getDevice());
        }

        @Override
        public void onScanFailed(int errorCode) {
            Toast.makeText(DeviceScanActivity.this, "扫描蓝牙设备失败!", Toast.LENGTH_SHORT).show();
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Connecting starts service discovery, and its result drives the write in
            // onServicesDiscovered; a disconnect, including the one requested after a write,
            // releases the connection handle.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattCharacteristic target = findWritable(gatt.getServices());
            // A failed discovery and a device with no writable characteristic get the same
            // message, and the link is dropped rather than left open.
            if (status != BluetoothGatt.GATT_SUCCESS || target == null) {
                showResult("该设备不支持接收密码!");
                gatt.disconnect();
                return;
            }
            // The password is sent as its UTF-8 bytes; onCharacteristicWrite later reports success
            // or failure and disconnects.
            target.setValue(code.getBytes(StandardCharsets.UTF_8));
            gatt.writeCharacteristic(target);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            showResult(status == BluetoothGatt.GATT_SUCCESS ? "密码已发送!" : "密码发送失败，请重试!");
            gatt.disconnect();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan);
        // A missing extra leaves code null, and the check below then shows a toast and finishes
        // before any scan starts.
        code = getIntent().getStringExtra("code");
        ((TextView) findViewById(R.id.tv_code)).setText(code);
        findViewById(R.id.iv_title_bar_back).setOnClickListener(v -> finish());
        adapter = new ArrayAdapter<>(this, R.layout.list_item_spinner_room, deviceNames);
        ListView lvDevice = (ListView) findViewById(R.id.lv_device);
        lvDevice.setAdapter(adapter);
        lvDevice.setOnItemClickListener(this::onDeviceClick);

        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = manager == null ? null : manager.getAdapter();
        // Bluetooth must be present and switched on; when the password is also missing, the toast
        // names the missing password.
        if (code == null || bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Toast.makeText(this, code == null ? "没有可发送的密码!" : "请先打开蓝牙!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        scanner.startScan(scanCallback);
    }

    void addDevice(BluetoothDevice device) {
        // Scans report the same device repeatedly, and BluetoothDevice compares by address, so
        // only the first sighting adds a row.
        if (!devices.contains(device)) {
            devices.add(device);
            deviceNames.add(device.getName() != null ? device.getName() : device.getAddress());
            adapter.notifyDataSetChanged();
        }
    }

    void onDeviceClick(AdapterView<?> parent, View view, int position, long id) {
        // The scan stops before connecting, and stopScan nulls the scanner so the later call in
        // onDestroy does nothing.
        stopScan();
        gatt = devices.get(position).connectGatt(this, false, gattCallback);
    }

    /**
     * Services and their characteristics are searched in the order the device reports them. The
     * first one with PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE is returned, and null means none
     * qualifies.
     */
    private static BluetoothGattCharacteristic findWritable(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    private void showResult(String message) {
        // GATT callbacks do not arrive on the main thread, so the toast is posted there.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    private void stopScan() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopScan();
        // gatt is set only once a device is tapped, so it is still null if the user leaves before
        // choosing one.
        if (gatt != null) {
            gatt.close();
        }
        super.onDestroy();
    }
}
