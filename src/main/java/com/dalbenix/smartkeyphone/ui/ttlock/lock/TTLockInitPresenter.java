/*
 * Connects a lock-initialisation screen to the lock HTTP API. notifyDeviceFound just relays a
 * scanned device to the view. initLock sends the values of a TTLockInitInfo to initLockInfo, runs
 * the call through RxSchedulers.ioMainSingle, and registers the subscription with addDisposable.
 * The observer sends the result to onInitSuccess, an API-reported failure's reason to
 * onInitFailure, and a thrown error to the presenter's own handleError.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.content.Context;

import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.TTLockResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;
import com.dalbenix.smartkeyphone.bean.TTLockInit;
import com.dalbenix.smartkeyphone.bean.TTLockInitInfo;
import com.renvafen.utils.LogUtil2;

public class TTLockInitPresenter extends BasePresenter<TTLockInitContract.TTLockInitView> {
    public TTLockInitPresenter(Context context, TTLockInitContract.TTLockInitView view) {
        super(context, view);
    }

    public void notifyDeviceFound(ExtendedBluetoothDevice findDevice) {
        view.onDeviceFound(findDevice);
    }

    /**
     * The name argument is sent twice, filling two consecutive parameters of initLockInfo. Every
     * other value is read from initInfo in the order the API method takes them.
     */
    public void initLock(String accessToken, String name, TTLockInitInfo initInfo) {
        addDisposable(RetrofitClient.getTTLockApi()
                .initLockInfo(accessToken, name, name, initInfo.getLockMac(), initInfo.getLockKey(),
                        initInfo.getLockFlagPos(), initInfo.getAesKeyStr(), initInfo.getLockVersion(), initInfo.getAdminPwd(), initInfo.getNoKeyPwd(),
                        initInfo.getDeletePwd(), initInfo.getPwdInfo(), initInfo.getTimestamp(), initInfo.getSpecialValue(),
                        initInfo.getTimezoneRawOffset(), initInfo.getDate())
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver() {
                    @Override
                    public void onSuccess(TTLockHttpResult data) {
                        // The cast expects this call to yield a TTLockInit. Any other
                        // TTLockHttpResult subtype would throw ClassCastException here.
                        handleInit((TTLockInit) data);
                    }

                    public void handleInit(TTLockInit data) {
                        view.onInitSuccess(data);
                    }

                    @Override
                    public void onFailure(String reason, int code) {
                        view.onInitFailure(reason);
                    }

                    @Override
                    public void handleError(Throwable ex) {
                        LogUtil2.error("请求失败>>>" + ex.getMessage());
                        // Qualified with the outer class because the observer has its own
                        // handleError. An unqualified call would call this same method again
                        // forever.
                        TTLockInitPresenter.this.handleError(ex);
                    }
                }));
    }
}
