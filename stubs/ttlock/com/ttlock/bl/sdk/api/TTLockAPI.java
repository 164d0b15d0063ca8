// Stand-in for the TTLock bluetooth SDK's com.ttlock.bl.sdk.api.TTLockAPI: commands go to the
// simulated locks of SimulatedLock and each answer comes back through TTLockCallback on the main
// thread, as a lock's answer would.
package com.ttlock.bl.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

import java.util.Map;

public class TTLockAPI {
    private static final int RECORD_APP_UNLOCK = 1;
    private final Context context;
    private final TTLockCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean bleEnabled;
    private boolean serviceStarted;
    private boolean scanning;
    private String connectedMac;

    public TTLockAPI(Context context, TTLockCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * This stub only sets a flag and ignores the activity; nothing is shown to the user and
     * Bluetooth is not turned on. The SDK's method asks Android to switch Bluetooth on. The flag
     * is read only by startBleService, so call this first.
     */
    public void requestBleEnable(Activity activity) {
        bleEnabled = true;
    }

    public void startBleService(Context context) {
        serviceStarted = bleEnabled;
    }

    /**
     * Unlike a real radio scan, which keeps reporting locks as their advertisements arrive, each
     * call here posts every lock in SimulatedLock.IN_RANGE exactly once. A lock that comes into
     * range later is not reported until the next call. If startBleService ran before
     * requestBleEnable, the scan silently reports nothing.
     */
    public void startBTDeviceScan() {
        if (!serviceStarted) return;
        scanning = true;
        for (SimulatedLock lock : SimulatedLock.IN_RANGE.values()) {
            main.post(() -> {
                if (scanning) callback.onFoundDevice(lock.device());
            });
        }
    }

    public void stopBTDeviceScan() {
        scanning = false;
    }

    /**
     * No Bluetooth connection is attempted. A MAC found in SimulatedLock.IN_RANGE is answered at
     * once with onDeviceConnected. Any other MAC is answered with onDeviceDisconnected, carrying a
     * device with a null name, battery 0 and no setting mode. The SDK instead tries to reach the
     * lock over Bluetooth.
     */
    public void connect(String lockMac) {
        SimulatedLock lock = SimulatedLock.IN_RANGE.get(lockMac);
        if (lock == null) {
            main.post(() -> callback.onDeviceDisconnected(new ExtendedBluetoothDevice(null, lockMac, 0, false)));
            return;
        }
        connectedMac = lockMac;
        main.post(() -> callback.onDeviceConnected(lock.device()));
    }

    public void connect(ExtendedBluetoothDevice device) {
        connect(device.getAddress());
    }

    public boolean isConnected(String lockMac) {
        return lockMac != null && lockMac.equals(connectedMac);
    }

    /** The connected lock the command is for; null when it is not connected. */
    private SimulatedLock target(ExtendedBluetoothDevice device) {
        String mac = device != null ? device.getAddress() : connectedMac;
        return mac != null && mac.equals(connectedMac) ? SimulatedLock.IN_RANGE.get(mac) : null;
    }

    private Error adminCheck(SimulatedLock lock, String adminPwd, String lockKey, String aesKeyStr) {
        if (lock == null) return Error.LOCK_CONNECT_FAIL;
        return lock.isAdmin(adminPwd, lockKey, aesKeyStr) ? Error.SUCCESS : Error.LOCK_ADMIN_CHECK_ERROR;
    }

    private static ExtendedBluetoothDevice deviceOf(SimulatedLock lock, ExtendedBluetoothDevice given) {
        return lock != null ? lock.device() : given;
    }

    private static int battery(SimulatedLock lock) {
        return lock != null ? lock.battery : 0;
    }

    public void addAdministrator(ExtendedBluetoothDevice device) {
        SimulatedLock lock = target(device);
        Error error = lock == null ? Error.LOCK_CONNECT_FAIL
                : lock.settingMode ? Error.SUCCESS : Error.LOCK_IS_IN_NO_SETTING_MODE;
        if (error == Error.SUCCESS) lock.initAdmin();
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> {
            if (error == Error.SUCCESS) {
                // The model number, hardware revision, firmware revision and specialValue passed
                // here are fixed values. A real lock reports its own.
                callback.onAddAdministrator(answer, lock.lockVersion, lock.adminPs, lock.lockKey, lock.adminKbPwd,
                        lock.deletePwd, lock.pwdInfo, lock.timestamp, lock.aesKeyStr, 0, "M201", "1.0", "1.0.1", error);
            } else {
                callback.onAddAdministrator(answer, null, null, null, null, null, null, 0, null, 0, null, null, null, error);
            }
        });
    }

    public void resetLock(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd, String lockKey,
                          int lockFlagPos, String aesKeyStr) {
        SimulatedLock lock = target(device);
        Error error = adminCheck(lock, adminPwd, lockKey, aesKeyStr);
        if (error == Error.SUCCESS) lock.factoryReset();
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onResetLock(answer, error));
    }

    public void unlockByAdministrator(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                      String lockKey, int lockFlagPos, long date, String aesKeyStr, long timezoneRawOffset) {
        SimulatedLock lock = target(device);
        unlock(lock, device, uid, adminCheck(lock, adminPwd, lockKey, aesKeyStr));
    }

    public void unlockByUser(ExtendedBluetoothDevice device, int uid, String lockVersion, long startDate, long endDate,
                             String lockKey, int lockFlagPos, String aesKeyStr, long timezoneRawOffset) {
        SimulatedLock lock = target(device);
        long now = System.currentTimeMillis();
        Error error = lock == null ? Error.LOCK_CONNECT_FAIL
                : !lock.isKey(lockKey, aesKeyStr) ? Error.LOCK_KEY_ERROR
                : (startDate != 0 && now < startDate) || (endDate != 0 && now > endDate) ? Error.LOCK_USER_TIME_EXPIRED
                : Error.SUCCESS;
        unlock(lock, device, uid, error);
    }

    private void unlock(SimulatedLock lock, ExtendedBluetoothDevice device, int uid, Error error) {
        long now = System.currentTimeMillis();
        if (error == Error.SUCCESS) lock.record(RECORD_APP_UNLOCK, uid, "", now);
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onUnlock(answer, uid, battery(lock), now, error));
    }

    public void getOperateLog(ExtendedBluetoothDevice device, String lockVersion, String aesKeyStr, long timezoneRawOffset) {
        SimulatedLock lock = target(device);
        Error error = lock == null ? Error.LOCK_CONNECT_FAIL
                : lock.aesKeyStr != null && lock.aesKeyStr.equals(aesKeyStr) ? Error.SUCCESS : Error.LOCK_KEY_ERROR;
        String log = error == Error.SUCCESS ? lock.takeLog() : null;
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onGetOperateLog(answer, log, error));
    }

    public void setAdminKeyboardPassword(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                         String lockKey, int lockFlagPos, String aesKeyStr, String newPassword) {
        SimulatedLock lock = target(device);
        Error check = adminCheck(lock, adminPwd, lockKey, aesKeyStr);
        Error error = check == Error.SUCCESS && (newPassword == null || !newPassword.matches("\\d{4,9}"))
                ? Error.LOCK_PASSWORD_LENGTH_INVALID : check;
        if (error == Error.SUCCESS) lock.adminKbPwd = newPassword;
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onSetAdminKeyboardPassword(answer, newPassword, error));
    }

    public void resetKeyboardPassword(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                      String lockKey, int lockFlagPos, String aesKeyStr) {
        SimulatedLock lock = target(device);
        Error error = adminCheck(lock, adminPwd, lockKey, aesKeyStr);
        if (error == Error.SUCCESS) lock.resetPasscodes();
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> {
            if (error == Error.SUCCESS) callback.onResetKeyboardPasswordProgress(answer, 100, error);
            callback.onResetKeyboardPassword(answer, error == Error.SUCCESS ? lock.pwdInfo : null,
                    error == Error.SUCCESS ? lock.timestamp : 0, error);
        });
    }

    public void deleteOneKeyboardPassword(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                          String lockKey, int lockFlagPos, int keyboardPwdType, String keyboardPwd,
                                          String aesKeyStr) {
        SimulatedLock lock = target(device);
        Error check = adminCheck(lock, adminPwd, lockKey, aesKeyStr);
        Error error = check == Error.SUCCESS && !lock.deletedPasscodes.add(keyboardPwd) ? Error.LOCK_NO_RECORD : check;
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onDeleteOneKeyboardPassword(answer, keyboardPwdType, keyboardPwd, error));
    }

    /**
     * No card is read. On an admin check that succeeds, the stub issues a new number from
     * lock.newNumber at once and reports it as step 1 of 1. The SDK waits for a card to be held to
     * the lock.
     */
    public void addICCard(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd, String lockKey,
                          int lockFlagPos, String aesKeyStr) {
        SimulatedLock lock = target(device);
        Error error = adminCheck(lock, adminPwd, lockKey, aesKeyStr);
        long cardNumber = error == Error.SUCCESS ? lock.newNumber(lock.icCards, 0, 0) : 0;
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onAddICCard(answer, 1, 1, cardNumber, error));
    }

    public void modifyICPeriod(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd, String lockKey,
                               int lockFlagPos, long cardNumber, long startDate, long endDate, String aesKeyStr,
                               long timezoneRawOffset) {
        SimulatedLock lock = target(device);
        Error error = setPeriod(lock, lock == null ? null : lock.icCards, cardNumber, startDate, endDate,
                adminCheck(lock, adminPwd, lockKey, aesKeyStr));
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onModifyICCardPeriod(answer, battery(lock), cardNumber, startDate, endDate, error));
    }

    public void deleteICCard(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd, String lockKey,
                             int lockFlagPos, long cardNumber, String aesKeyStr) {
        SimulatedLock lock = target(device);
        Error error = remove(lock, lock == null ? null : lock.icCards, cardNumber, adminCheck(lock, adminPwd, lockKey, aesKeyStr));
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onDeleteICCard(answer, battery(lock), cardNumber, error));
    }

    public void clearICCard(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd, String lockKey,
                            int lockFlagPos, String aesKeyStr) {
        SimulatedLock lock = target(device);
        Error error = adminCheck(lock, adminPwd, lockKey, aesKeyStr);
        if (error == Error.SUCCESS) lock.icCards.clear();
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onClearICCard(answer, battery(lock), error));
    }

    /**
     * No finger is scanned. On success, the stub immediately posts four collection steps and then
     * the new fingerprint number. The SDK reports progress only as a finger is placed on the
     * lock's reader.
     */
    public void addFingerPrint(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd, String lockKey,
                               int lockFlagPos, String aesKeyStr) {
        SimulatedLock lock = target(device);
        Error error = adminCheck(lock, adminPwd, lockKey, aesKeyStr);
        long number = error == Error.SUCCESS ? lock.newNumber(lock.fingerprints, 0, 0) : 0;
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> {
            if (error == Error.SUCCESS) {
                for (int i = 1; i <= 4; i++) callback.onFingerPrintCollection(answer, i, 4, 1, error);
            }
            callback.onAddFingerPrint(answer, error == Error.SUCCESS ? 4 : 0, 4, number, error == Error.SUCCESS ? 1 : 0, error);
        });
    }

    public void modifyFingerPrintPeriod(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                        String lockKey, int lockFlagPos, long fingerprintNumber, long startDate,
                                        long endDate, String aesKeyStr, long timezoneRawOffset) {
        SimulatedLock lock = target(device);
        Error error = setPeriod(lock, lock == null ? null : lock.fingerprints, fingerprintNumber, startDate, endDate,
                adminCheck(lock, adminPwd, lockKey, aesKeyStr));
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onModifyFingerPrintPeriod(answer, battery(lock), fingerprintNumber, startDate, endDate, error));
    }

    public void deleteFingerPrint(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                  String lockKey, int lockFlagPos, long fingerprintNumber, String aesKeyStr) {
        SimulatedLock lock = target(device);
        Error error = remove(lock, lock == null ? null : lock.fingerprints, fingerprintNumber,
                adminCheck(lock, adminPwd, lockKey, aesKeyStr));
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onDeleteFingerPrint(answer, battery(lock), fingerprintNumber, error));
    }

    public void clearFingerPrint(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                 String lockKey, int lockFlagPos, String aesKeyStr) {
        SimulatedLock lock = target(device);
        Error error = adminCheck(lock, adminPwd, lockKey, aesKeyStr);
        if (error == Error.SUCCESS) lock.fingerprints.clear();
        ExtendedBluetoothDevice answer = deviceOf(lock, device);
        main.post(() -> callback.onClearFingerPrint(answer, battery(lock), error));
    }

    private static Error setPeriod(SimulatedLock lock, Map<Long, long[]> entries, long number, long start, long end, Error check) {
        if (check != Error.SUCCESS) return check;
        long[] period = entries.get(number);
        if (period == null) return Error.LOCK_NO_RECORD;
        period[0] = start;
        period[1] = end;
        return Error.SUCCESS;
    }

    private static Error remove(SimulatedLock lock, Map<Long, long[]> entries, long number, Error check) {
        if (check != Error.SUCCESS) return check;
        return entries.remove(number) != null ? Error.SUCCESS : Error.LOCK_NO_RECORD;
    }
}
