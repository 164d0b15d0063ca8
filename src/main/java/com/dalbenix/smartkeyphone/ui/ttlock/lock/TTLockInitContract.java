/*
 * Declares the callbacks a lock-initialisation screen receives: a found Bluetooth device, the init
 * result, or the failure message, plus the FailureCallback methods it inherits.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TTLockInit;

public interface TTLockInitContract {
    interface TTLockInitView  extends FailureCallback{
        void onDeviceFound(ExtendedBluetoothDevice findDevice);
        void onInitSuccess(TTLockInit ttLockInit);
        void onInitFailure(String message);
    }
}
