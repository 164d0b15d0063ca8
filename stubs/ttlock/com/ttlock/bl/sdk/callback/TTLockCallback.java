// Stand-in for the TTLock bluetooth SDK's com.ttlock.bl.sdk.callback.TTLockCallback: the answers of a lock.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

public interface TTLockCallback {
    void onFoundDevice(ExtendedBluetoothDevice device);
    void onDeviceConnected(ExtendedBluetoothDevice device);
    void onDeviceDisconnected(ExtendedBluetoothDevice device);
    void onResetLock(ExtendedBluetoothDevice device, Error error);
    void onGetLockSwitchState(ExtendedBluetoothDevice device, int uid, int lockedStatus, Error error);
    void onGetLockVersion(ExtendedBluetoothDevice device, int uid, int protocolType, int protocolVersion, int scene, int groupId, Error error);
    void onSetLockTime(ExtendedBluetoothDevice device, Error error);
    void onGetLockTime(ExtendedBluetoothDevice device, long millisecond, Error error);
    void onAddAdministrator(ExtendedBluetoothDevice device, String lockVersion, String adminPs, String unlockKey, String adminKbPwd, String deletePwd, String pwdInfo, long timestamp, String aesKeyStr, int specialValue, String modelNum, String hardwareRevision, String firmwareRevision, Error error);
    @Deprecated
    void onAddFingerPrint(ExtendedBluetoothDevice device, int uid, int lockFlagPos, long startDate, Error error);
    void onLock(ExtendedBluetoothDevice device, int uid, int battery, int lockedStatus, long lockTime, Error error);
    void onUnlock(ExtendedBluetoothDevice device, int uid, int battery, long unlockTime, Error error);
    void onResetEKey(ExtendedBluetoothDevice device, int battery, Error error);
    void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device, int maxNumber, Error error);
    void onAddKeyboardPassword(ExtendedBluetoothDevice device, int battery, String keyboardPassword, long lockDate, long endDate, Error error);
    void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error);
    void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int result, String lockTD, Error error);
    void onResetKeyboardPassword(ExtendedBluetoothDevice device, String keyboardPassword, long date, Error error);
    void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int progress, Error error);
    void onModifyKeyboardPassword(ExtendedBluetoothDevice device, int battery, String originalKeyboardPassword, String newKeyboardPassword, Error error);
    void onSetDeletePassword(ExtendedBluetoothDevice device, String originalDeletePassword, Error error);
    void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String newKeyboardPassword, Error error);
    void onScreenPasscodeOperate(ExtendedBluetoothDevice device, int battery, int lockFlag, Error error);
    void onSetLockName(ExtendedBluetoothDevice device, String lockName, Error error);
    void onGetOperateLog(ExtendedBluetoothDevice device, String jsonLog, Error error);
    void onSetWristbandKeyToLock(ExtendedBluetoothDevice device, int battery, Error error);
    void onSetWristbandKeyToDev(Error error);
    void onSetWristbandKeyRssi(Error error);
    void onRecoveryData(ExtendedBluetoothDevice device, int class_recovery_data_timeout, Error error);
    @Deprecated
    void onFingerPrintCollection(ExtendedBluetoothDevice device, int status, Error error);
    void onFingerPrintCollection(ExtendedBluetoothDevice device, int frequency, int totalFrequency, int status, Error error);
    void onAddFingerPrint(ExtendedBluetoothDevice device, int currentCount, int totalCount, long fingerprintNumber, int status, Error error);
    void onAddICCard(ExtendedBluetoothDevice device, int currentCount, int totalCount, long cardNumber, Error error);
    void onDeleteFingerPrint(ExtendedBluetoothDevice device, int battery, long fingerprintNumber, Error error);
    void onDeleteICCard(ExtendedBluetoothDevice device, int battery, long cardNumber, Error error);
    void onClearFingerPrint(ExtendedBluetoothDevice device, int battery, Error error);
    void onClearICCard(ExtendedBluetoothDevice device, int battery, Error error);
    void onSearchDeviceFeature(ExtendedBluetoothDevice device, int battery, int lockFuncs, Error error);
    void onModifyFingerPrintPeriod(ExtendedBluetoothDevice device, int battery, long fpNumber, long startDate, long endDate, Error error);
    void onModifyICCardPeriod(ExtendedBluetoothDevice device, int battery, long cardNumber, long startDate, long endDate, Error error);
    void onEnterDFUMode(ExtendedBluetoothDevice device, Error error);
    void onOperateRemoteUnlockSwitch(ExtendedBluetoothDevice device, int battery, int operateType, int state, int switchState, Error error);
    void onSearchAutoLockTime(ExtendedBluetoothDevice device, int battery, int currentTime, int minTime, int maxTime, Error error);
    void onModifyAutoLockTime(ExtendedBluetoothDevice device, int battery, int autoLockTime, Error error);
    void onSearchICCard(ExtendedBluetoothDevice device, int battery, String time, Error error);
    void onSearchFingerPrint(ExtendedBluetoothDevice device, int battery, String time, Error error);
    void onSearchPasscode(ExtendedBluetoothDevice device, String time, Error error);
    void onSearchPasscodeParam(ExtendedBluetoothDevice device, int battery, String lockDate, long endDate, Error error);
    void onReadDeviceInfo(ExtendedBluetoothDevice device, String modelNum, String hardwareRevision, String firmwareRevision, String nbNodeId, String nbCardNumber);
}
