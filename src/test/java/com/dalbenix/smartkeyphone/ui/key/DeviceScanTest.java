/*
 * Drives the device scan screen under Robolectric's Bluetooth shadows. One test turns the adapter
 * on, opens the screen with a "code" extra and checks that the code is shown. It then feeds the
 * screen's single registered LE scan callback the same result twice and expects one list row. The
 * other test turns the adapter off and expects the screen to finish during setup.
 */
package com.dalbenix.smartkeyphone.ui.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.ble.DeviceScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/** The dynamic password goes to a Bluetooth LE device found by a scan. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {

    /**
     * Looked up through the application's Bluetooth service on every call, so each test shadows
     * and reads the adapter of its own Robolectric environment.
     */
    private static BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getAdapter();
    }

    @Test
    public void scanListsTheDevicesThatCanTakeThePassword() {
        shadowOf(adapter()).setEnabled(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceScanActivity.class).putExtra("code", "123456");
        // setup() runs create, start and resume, so anything the screen does on opening has
        // already happened when the assertions run.
        DeviceScanActivity activity = Robolectric.buildActivity(DeviceScanActivity.class, intent).setup().get();
        assertEquals("123456", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter().getBluetoothLeScanner());
        // Exactly one callback must be registered by the end of setup(), which means the screen
        // has started one LE scan on its own.
        assertEquals(1, scanner.getScanCallbacks().size());
        BluetoothDevice device = adapter().getRemoteDevice("00:11:22:33:44:55");
        // A result for a fixed address with no scan record, an RSSI of -50 and a timestamp of 0.
        ScanResult result = new ScanResult(device, null, -50, 0);
        ScanCallback callback = scanner.getScanCallbacks().iterator().next();
        callback.onScanResult(0, result);
        // The same result is delivered a second time; the count of 1 below requires the list to
        // drop the repeat.
        callback.onScanResult(0, result);
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_device)).getAdapter().getCount());
    }

    @Test
    public void withBluetoothOffTheScreenCloses() {
        shadowOf(adapter()).setEnabled(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceScanActivity.class).putExtra("code", "123456");
        DeviceScanActivity activity = Robolectric.buildActivity(DeviceScanActivity.class, intent).setup().get();
        // With the adapter disabled, the activity is expected to be finishing right after setup
        // instead of scanning.
        assertTrue(activity.isFinishing());
    }
}
