/*
 * Keeps one shared lock-SDK API object and turns its Bluetooth callbacks into app events. `init`
 * builds the API with this manager's inner callback and must run before `getTtLockApi`, which
 * throws until it has. Each handled callback builds a `Bundle` keyed by an "action" string, with
 * any result data, and posts it on the default EventBus. Loading dialogs and toasts are reached
 * through the activity given to `setActivity`, so they are skipped while it is unset. `reset`
 * stops scanning, clears that activity and clears `TTLockPrefs`.
 */
package com.dalbenix.smartkeyphone.ui.ttlock;

import android.content.Context;
import android.os.Bundle;

import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.ttlock.bl.sdk.api.TTLockAPI;
import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.bean.TTLockInitInfo;

import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class TTLockManager {
    /**
     * Created lazily by `getInstance` on first call; later calls return the same object.
     */
    private static TTLockManager instance;
    /**
     * Static, so every caller of `getTtLockApi` shares it; each call to `init` replaces it with a
     * new API bound to the current instance's callback.
     */
    private static TTLockAPI ttLockApi;
    /**
     * The one callback handed to the SDK in `init`; its methods read the outer `activity` and
     * `context` fields.
     */
    private TTLockCallback callback = new TTLockManager.ConnectCallback();
    private BaseActivity activity;
    private Context context;

    /**
     * Fails fast with a `NullPointerException` when `init` has not yet run, so callers must not
     * use the API before initialisation.
     */
    public static TTLockAPI getTtLockApi() {
        if (ttLockApi == null)
            throw new NullPointerException("你还没有初始化通通锁呢!");
        return ttLockApi;
    }

    public static TTLockManager getInstance() {
        if (instance == null) {
            instance = new TTLockManager();
        }
        return instance;
    }

    /**
     * Stores the context used by every toast in the callback, then builds the API around the
     * callback; until this runs, `context` is null and `getTtLockApi` throws.
     */
    public void init(Context context) {

        this.context = context;
        ttLockApi = new TTLockAPI(context, callback);
    }

    /**
     * Supplies the activity whose loading dialog is hidden and whose UI thread runs toasts;
     * passing null or calling `reset` turns both off while events still post.
     */
    public void setActivity(BaseActivity activity) {

        this.activity = activity;
    }

    /**
     * On logout: drops the activity and the lock-cloud user, so the next user's screens start afresh.
     */
    public void reset() {
        // The null check lets `reset` run before `init` without failing; otherwise it stops a
        // Bluetooth scan in progress.
        if (ttLockApi != null) {
            ttLockApi.stopBTDeviceScan();
        }
        activity = null;
        TTLockPrefs.getInstance().clear();
    }

    /**
     * Every bundle posted here carries an "action" string, and all events share the `Bundle` type,
     * so that string is what tells events apart; renaming one changes which event listeners see.
     */
    class ConnectCallback implements TTLockCallback {

        /**
         * Posts each device as it is found; the loading dialog is hidden before posting.
         */
        @Override
        public void onFoundDevice(ExtendedBluetoothDevice bluetoothDevice) {  //找到设备时回调

            LogUtil2.d("找到设备>>>" + bluetoothDevice.toString());

            // Callbacks reach activity only through hideLoading and runOnUi, which skip it while
            // it is unset, as after reset.
            hideLoading();

            Bundle bundle = new Bundle();
            bundle.putString("action", "TTLockFoundDevice");
            bundle.putParcelable("deviceInfo", bluetoothDevice);
            EventBus.getDefault().post(bundle);
        }

        /**
         * Same pattern as `onFoundDevice`, with the action marking a connection; the device is
         * attached under "deviceInfo".
         */
        @Override
        public void onDeviceConnected(ExtendedBluetoothDevice bluetoothDevice) {  //在(连接锁对象)后回调

            LogUtil2.d("设备已连接>>>" + bluetoothDevice.toString());

            hideLoading();

            Bundle bundle = new Bundle();
            bundle.putString("action", "TTLockDeviceConnected");
            bundle.putParcelable("deviceInfo", bluetoothDevice);
            EventBus.getDefault().post(bundle);
        }

        /**
         * Logged as a warning, then posted like a connection event so listeners can react to the
         * link being dropped.
         */
        @Override
        public void onDeviceDisconnected(ExtendedBluetoothDevice bluetoothDevice) {  //当前锁对象断开连接后回调

            LogUtil2.w("设备断开连接>>>" + bluetoothDevice.toString());

            hideLoading();

            Bundle bundle = new Bundle();
            bundle.putString("action", "TTLockDeviceDisconnected");
            bundle.putParcelable("deviceInfo", bluetoothDevice);
            EventBus.getDefault().post(bundle);
        }

        /**
         * Only a successful reset posts an event, and it carries no device; failures are only
         * logged.
         */
        @Override
        public void onResetLock(ExtendedBluetoothDevice bluetoothDevice, Error error) {   //(重置锁后回调)

            if (error == Error.SUCCESS) {

                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockResetLock");
                EventBus.getDefault().post(bundle);
            } else {

                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        /**
         * The SDK's result for this request is ignored here; no event is posted. The other empty
         * callbacks below behave the same way.
         */
        @Override
        public void onGetLockSwitchState(ExtendedBluetoothDevice bluetoothDevice, int uid, int lockedStatus, Error error) {  //获取锁状态(获取锁状态后回调)

        }

        @Override
        public void onGetLockVersion(ExtendedBluetoothDevice bluetoothDevice, int uid, int protocolType, int protocolVersion, int scene, int groupId, Error error) {   //获取锁版本号(获取锁版本号后回调)

        }

        @Override
        public void onSetLockTime(ExtendedBluetoothDevice bluetoothDevice, Error error) { //设置锁时间(设置锁时间后回调)

        }

        @Override
        public void onGetLockTime(ExtendedBluetoothDevice bluetoothDevice, long millisecond, Error error) {  //获取锁时间(获取锁时间后回调)

        }

        /**
         * Handles the result of making the phone a lock's administrator, which yields the lock's
         * keys and passwords.
         */
        @Override
        public void onAddAdministrator(ExtendedBluetoothDevice bluetoothDevice, String lockVersion, String adminPs, String unlockKey, String adminKbPwd, String deletePwd, String pwdInfo, long timestamp, String aesKeyStr, int specialValue, String modelNum, String hardwareRevision, String firmwareRevision, Error error) {   //添加管理员(添加管理员后回调)

            LogUtil2.i("添加管理员:" + error + ",lockVersion--->" + lockVersion + "电量------>" + bluetoothDevice.getBatteryCapacity());

            hideLoading();

            // On success every credential from the SDK is copied into one `TTLockInitInfo` and
            // posted under "lockInfo"; nothing is stored here.
            if (error == com.ttlock.bl.sdk.entity.Error.SUCCESS) {

                TTLockInitInfo lockInfo = new TTLockInitInfo();
                lockInfo.setLockName(bluetoothDevice.getName());
                lockInfo.setLockMac(bluetoothDevice.getAddress());
                lockInfo.setLockKey(unlockKey);
                lockInfo.setAesKeyStr(aesKeyStr);
                lockInfo.setLockVersion(lockVersion);
                lockInfo.setAdminPwd(adminPs);
                lockInfo.setNoKeyPwd(adminKbPwd);
                lockInfo.setDeletePwd(deletePwd);
                lockInfo.setPwdInfo(pwdInfo);
                // The SDK gives a long, but the info object holds it as text, e.g. 1700000000000
                // becomes "1700000000000".
                lockInfo.setTimestamp(String.valueOf(timestamp));
                lockInfo.setSpecialValue(specialValue);
                // `getOffset` at the current instant includes daylight saving, so a zone at UTC+8
                // with no DST stores 28800000 ms, and the value can differ by season in DST zones.
                lockInfo.setTimezoneRawOffset(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
                lockInfo.setDate(System.currentTimeMillis());

                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockAddAdministrator");
                bundle.putParcelable("lockInfo", lockInfo);

                EventBus.getDefault().post(bundle);

            } else {
                // Failure posts no event; the user only gets a toast, and only if an activity is
                // set.
                runOnUi(() -> showAddDeviceError(error));
            }
        }

        @Override
        @Deprecated
        public void onAddFingerPrint(ExtendedBluetoothDevice bluetoothDevice, int uid, int lockFlagPos, long startDate, Error error) {  //添加指纹(已废弃)

        }

        @Override
        public void onLock(ExtendedBluetoothDevice bluetoothDevice, int uid, int battery, int lockedStatus, long lockTime, Error error) {  //关锁(关锁后回调)

            LogUtil2.d("关锁>>>" + bluetoothDevice.toString());

            // Only a toast reports the outcome of locking; no EventBus event is posted for it.
            if (error == com.ttlock.bl.sdk.entity.Error.SUCCESS) {
                runOnUi(() -> showLockSuccess());
            } else {
                runOnUi(() -> showError(error));
            }
        }

        /**
         * Unlike locking, unlocking posts an event on success and on failure alike.
         */
        @Override
        public void onUnlock(ExtendedBluetoothDevice bluetoothDevice, int uid, int battery, long unlockTime, Error error) {  //开锁(开锁后回调)

            LogUtil2.d("开锁>>>开锁时间>>>" + unlockTime + ">>>uid>>>" + uid);

            // The device is attached before the branch so both outcomes carry it; only the action
            // string differs.
            Bundle bundle = new Bundle();
            bundle.putParcelable("deviceInfo", bluetoothDevice);
            if (error == Error.SUCCESS) {
                bundle.putString("action", "TTLockOpenLockSuccess");
            } else {
                bundle.putString("action", "TTLockOpenLockFailure");
                // A failure also shows a toast, queued on the UI thread, while the failure event
                // is still posted below.
                runOnUi(() -> showUnlockError(error));
            }
            EventBus.getDefault().post(bundle);
        }

        @Override
        public void onResetEKey(ExtendedBluetoothDevice bluetoothDevice, int battery, Error error) { //重置钥匙(重置钥匙后回调)

            LogUtil2.d("重置钥匙>>>" + bluetoothDevice.toString());
        }

        @Override
        public void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice bluetoothDevice, int maxNumber, Error error) {  //设置键盘密码最大值(设置键盘密码最大值后回调)

        }

        @Override
        public void onAddKeyboardPassword(ExtendedBluetoothDevice bluetoothDevice, int battery, String keyboardPassword, long lockDate, long endDate, Error error) {  //添加密码(添加密码后回调)

        }

        @Override
        public void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice bluetoothDevice, Error error) {  //删除全部密码(删除全部密码后回调)

        }

        /**
         * A success posts a bare action without `lockTD`, so listeners learn only that the
         * deletion succeeded.
         */
        @Override
        public void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice bluetoothDevice, int result, String lockTD, Error error) {   //删除单个密码(删除单个密码后回调)

            LogUtil2.d("删除单个密码>>>>>>" + lockTD);

            if (error == Error.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockDeleteOneKeyboardPassword");
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        /**
         * Relays the newly generated keyboard password and its date to listeners; failures are
         * only logged.
         */
        @Override
        public void onResetKeyboardPassword(ExtendedBluetoothDevice bluetoothDevice, String keyboardPassword, long date, Error error) {   //重置密码(重置密码后回调)

            LogUtil2.d("重置密码>>>>>>>" + keyboardPassword + ">>>>时间>>>>>>" + date);

            if (error == Error.SUCCESS) {

                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockResetKeyboardPassword");
                // The keys "pwdInfo" and "timestamp" carry the SDK's `keyboardPassword` and `date`
                // values.
                bundle.putString("pwdInfo", keyboardPassword);
                bundle.putLong("timestamp", date);
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        /**
         * Progress is only logged; listeners receive nothing until `onResetKeyboardPassword`
         * reports the result.
         */
        @Override
        public void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice bluetoothDevice, int progress, Error error) {  //重置键盘密码进度回调

            if (error == Error.SUCCESS) {
                LogUtil2.d("重置密码进度>>>>>" + progress);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        @Override
        public void onModifyKeyboardPassword(ExtendedBluetoothDevice bluetoothDevice, int battery, String originalKeyboardPassword, String newKeyboardPassword, Error error) { //修改密码(修改密码后回调)

        }

        @Override
        public void onSetDeletePassword(ExtendedBluetoothDevice bluetoothDevice, String originalDeletePassword, Error error) {   //设置删除密码(设置删除密码后回调)

            LogUtil2.d("删除密码>>>" + originalDeletePassword);
        }

        /**
         * The new admin password is logged but not put in the event; listeners get only the
         * success action.
         */
        @Override
        public void onSetAdminKeyboardPassword(ExtendedBluetoothDevice bluetoothDevice, String newKeyboardPassword, Error error) {  //设置管理员密码(设置管理员密码后回调)

            LogUtil2.d("设置管理员密码>>>" + newKeyboardPassword);

            if (error == Error.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockSetAdminKeyboardPassword");
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        @Override
        public void onScreenPasscodeOperate(ExtendedBluetoothDevice bluetoothDevice, int battery, int lockFlag, Error error) {    //屏幕密码操作回调

        }

        @Override
        public void onSetLockName(ExtendedBluetoothDevice bluetoothDevice, String lockName, Error error) {   //设置锁名(设置锁名后回调)

            LogUtil2.d("设置锁名称>>>" + lockName);
        }

        /**
         * The operation log is passed on as the SDK's JSON string under "records", without
         * parsing.
         */
        @Override
        public void onGetOperateLog(ExtendedBluetoothDevice bluetoothDevice, String jsonLog, Error error) {    //获取操作记录(获取操作记录后回调)

            LogUtil2.d("有开锁记录了>>>" + jsonLog);

            if (error == Error.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockGetOperateLog");
                bundle.putString("records", jsonLog);
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        @Override
        public void onSetWristbandKeyToLock(ExtendedBluetoothDevice bluetoothDevice, int battery, Error error) {   //设置手环钥匙至锁(设置手环钥匙至锁后回调)

        }

        @Override
        public void onSetWristbandKeyToDev(Error error) {    //设置手环钥匙至手环(设置手环钥匙至手环后回调)

        }

        @Override
        public void onSetWristbandKeyRssi(Error error) {   //设置手环滑动靠近触发信号距离(设置手环滑动靠近触发信号距离后回调)

        }

        @Override
        public void onRecoveryData(ExtendedBluetoothDevice bluetoothDevice, int class_recovery_data_timeout, Error error) {  //恢复数据(恢复数据后回调)

        }

        @Override
        @Deprecated
        public void onFingerPrintCollection(ExtendedBluetoothDevice bluetoothDevice, int status, Error error) {  //指纹添加录入过程回调

        }

        @Override
        public void onFingerPrintCollection(ExtendedBluetoothDevice bluetoothDevice, int frequency, int totalFrequency, int status, Error error) {

        }

        /**
         * Posts the fingerprint number and device on success so the listener can record the new
         * entry; the progress counts are not forwarded.
         */
        @Override
        public void onAddFingerPrint(ExtendedBluetoothDevice bluetoothDevice, int currentCount, int totalCount, long fingerprintNumber, int status, Error error) {  //添加指纹(添加指纹后回调)

            LogUtil2.d("添加指纹>>>" + fingerprintNumber);

            if (error == Error.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockAddFingerPrint");
                bundle.putLong("fingerprintNumber", fingerprintNumber);
                bundle.putParcelable("deviceInfo", bluetoothDevice);
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        /**
         * Mirrors `onAddFingerPrint` for IC cards, with the number under "cardNumber".
         */
        @Override
        public void onAddICCard(ExtendedBluetoothDevice bluetoothDevice, int currentCount, int totalCount, long cardNumber, Error error) {  //添加IC卡(添加IC卡后回调)

            LogUtil2.d("添加IC卡>>>" + cardNumber);

            if (error == Error.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockAddICCard");
                bundle.putLong("cardNumber", cardNumber);
                bundle.putParcelable("deviceInfo", bluetoothDevice);
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        /**
         * Success posts a bare action with no fingerprint number; failures are only logged.
         */
        @Override
        public void onDeleteFingerPrint(ExtendedBluetoothDevice bluetoothDevice, int battery, long fingerprintNumber, Error error) {    //删除指纹回调

            if (error == Error.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockDeleteFingerPrint");
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        @Override
        public void onDeleteICCard(ExtendedBluetoothDevice bluetoothDevice, int battery, long cardNumber, Error error) {    //删除IC卡回调

            if (error == Error.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockDeleteICCard");
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        /**
         * The toast reports both outcomes, then the event is posted only on success.
         */
        @Override
        public void onClearFingerPrint(ExtendedBluetoothDevice bluetoothDevice, int battery, Error error) {    //清空指纹回调

            hideLoading();

            // `showClearFingerPrintResult` picks the success text or the SDK's error message, so
            // one call covers both branches.
            runOnUi(() -> showClearFingerPrintResult(error));

            if (error == Error.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockClearFingerPrint");
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        /**
         * Same order as `onClearFingerPrint`: hide loading, toast either outcome, post only on
         * success.
         */
        @Override
        public void onClearICCard(ExtendedBluetoothDevice bluetoothDevice, int battery, Error error) { //清空IC卡回调

            hideLoading();
            runOnUi(() -> showClearICCardResult(error));

            if (error == Error.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockClearICCard");
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        @Override
        public void onSearchDeviceFeature(ExtendedBluetoothDevice bluetoothDevice, int battery, int lockFuncs, Error error) {

        }

        /**
         * Both validity-period handlers post a bare success action; the new start and end dates
         * are only given to the SDK, never forwarded.
         */
        @Override
        public void onModifyFingerPrintPeriod(ExtendedBluetoothDevice bluetoothDevice, int battery, long fpNumber, long startDate, long endDate, Error error) {   //修改指纹有效期(修改指纹有效期后回调)

            LogUtil2.d("修改指纹有效期>>>>>>>>>" + fpNumber);

            if (error == Error.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockModifyFingerPrintPeriod");
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }

        @Override
        public void onModifyICCardPeriod(ExtendedBluetoothDevice bluetoothDevice, int battery, long cardNumber, long startDate, long endDate, Error error) {   //修改IC卡有效期(修改IC卡有效期后回调)

            LogUtil2.d("修改IC卡有效期>>>>>>>>>" + cardNumber);

            if (error == Error.SUCCESS) {

                Bundle bundle = new Bundle();
                bundle.putString("action", "TTLockModifyICCardPeriod");
                EventBus.getDefault().post(bundle);
            } else {
                LogUtil2.e("错误信息>>>" + error.getErrorMsg());
            }
        }


        @Override
        public void onEnterDFUMode(ExtendedBluetoothDevice bluetoothDevice, Error error) {

        }

        /**
         * Reads `activity` once into a local, so a `reset` between the check and the call cannot
         * leave a null reference to call.
         */
        private void hideLoading() {
            BaseActivity current = activity;
            if (current != null) current.hideLoading();
        }

        /**
         * Same single read as `hideLoading`; when no activity is set the action is dropped, not
         * queued, so its toast never shows.
         */
        private void runOnUi(Runnable action) {
            BaseActivity current = activity;
            if (current != null) current.runOnUiThread(action);
        }

        /**
         * These show-helpers use the `context` stored by `init`, not the activity; they are
         * reached only through `runOnUi`.
         */
        void showLockSuccess() {
            ActivityHelper.showToast(context, "关锁成功!");
        }

        void showError(Error error) {
            ActivityHelper.showToast(context, error.getErrorMsg());
        }

        /**
         * Chooses text by outcome, e.g. SUCCESS gives the fixed success message and any other
         * error gives `getErrorMsg()`.
         */
        void showClearFingerPrintResult(Error error) {
            ActivityHelper.showToast(context, error == com.ttlock.bl.sdk.entity.Error.SUCCESS ? "清空指纹成功!" : error.getErrorMsg());
        }

        void showClearICCardResult(Error error) {
            ActivityHelper.showToast(context, error == Error.SUCCESS ? "清空IC卡成功!" : error.getErrorMsg());
        }

        void showUnlockError(Error error) {
            ActivityHelper.showToast(context, error.getErrorMsg());
        }

        /**
         * Falls back to a fixed retry message when the SDK's error carries no message text.
         */
        void showAddDeviceError(Error error) {
            ActivityHelper.showToast(context, error.getErrorMsg() == null ? "添加设备失败，请重新添加!" : error.getErrorMsg());
        }

        /**
         * The remaining callbacks from here on are left empty; their results are dropped without
         * an event or toast.
         */
        @Override
        public void onOperateRemoteUnlockSwitch(ExtendedBluetoothDevice device, int battery, int operateType, int state, int switchState, Error error) {

        }

        @Override
        public void onSearchAutoLockTime(ExtendedBluetoothDevice bluetoothDevice, int battery, int currentTime, int minTime, int maxTime, Error error) {

        }

        @Override
        public void onModifyAutoLockTime(ExtendedBluetoothDevice bluetoothDevice, int battery, int autoLockTime, Error error) {

        }

        @Override
        public void onSearchICCard(ExtendedBluetoothDevice bluetoothDevice, int battery, String time, Error error) {

        }

        @Override
        public void onSearchFingerPrint(ExtendedBluetoothDevice bluetoothDevice, int battery, String time, Error error) {

        }

        @Override
        public void onSearchPasscode(ExtendedBluetoothDevice bluetoothDevice, String time, Error error) {

        }

        @Override
        public void onSearchPasscodeParam(ExtendedBluetoothDevice bluetoothDevice, int battery, String lockDate, long endDate, Error error) {

        }

        @Override
        public void onReadDeviceInfo(ExtendedBluetoothDevice bluetoothDevice, String modelNum, String hardwareRevision, String firmwareRevision, String nbNodeId, String nbCardNumber) {

        }


    }
}
