/*
 * Sends keyboard-password requests for a lock and reports each outcome to a LockKeyboardPwdView.
 * Every public method follows one path: it calls the matching RetrofitClient.getTTLockApi()
 * endpoint with the caller's arguments, composes the result with RxSchedulers.ioMainSingle(),
 * subscribes an anonymous TTLockResultObserver and hands the subscription to addDisposable. The
 * overrides map onSuccess and onFailure to view callbacks and send Throwables to the presenter's
 * own handleError. uploadUnlockRecord only writes log lines and never calls the view.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.content.Context;

import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.TTLockResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TTLocKeyboardPwd;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;

public class KeyboardPwdPresenter extends BasePresenter<LockKeyboardPwdContract.LockKeyboardPwdView> {

    public KeyboardPwdPresenter(Context context, LockKeyboardPwdContract.LockKeyboardPwdView lockKeyboardPwdView) {
        super(context, lockKeyboardPwdView);
    }

    /**
     * Forwards all seven arguments unchanged. On success the created password object reaches
     * view.onKeyboardPwdCreated; on failure only the message reaches view.onFailed, and the code
     * is dropped.
     */
    public void createKeyboardPwd(String accessToken, int lockId, int addType, int keyboardPwdType, long startDate, long endDate, long time) {
        addDisposable(RetrofitClient.getTTLockApi().createKeyboardPwd(accessToken, lockId, addType, keyboardPwdType, startDate, endDate, time)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new TTLockResultObserver() {
            @Override
            public void onSuccess(TTLockHttpResult result) {
                // The observer is raw-typed, so the result arrives as TTLockHttpResult and is cast
                // here; this relies on createKeyboardPwd emitting a TTLocKeyboardPwd, otherwise a
                // ClassCastException is thrown.
                handleResult((TTLocKeyboardPwd) result);
            }

            public void handleResult(TTLocKeyboardPwd result) {
                view.onKeyboardPwdCreated(result);
            }

            @Override
            public void onFailure(String message, int code) {
                view.onFailed(message);
            }

            @Override
            public void handleError(Throwable e) {
                KeyboardPwdPresenter.this.handleError(e);
            }
        }));
    }

    /**
     * Success carries no data to the view, only the onDeleted signal. Failure goes to
     * onDeleteFailed rather than onFailed, so the view can tell delete errors from create errors.
     */
    public void deleteKeyboardPwd(String accessToken, int keyboardPwdId, long time) {
        addDisposable(RetrofitClient.getTTLockApi().deleteKeyboardPwd(accessToken, keyboardPwdId, time)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
            @Override
            public void onSuccess(TTLockHttpResult result) {
                view.onDeleted();
            }

            @Override
            public void onFailure(String message, int code) {
                view.onDeleteFailed(message);
            }

            @Override
            public void handleError(Throwable e) {
                KeyboardPwdPresenter.this.handleError(e);
            }
        }));
    }

    /**
     * Results go only to LogUtil2, so a caller learns nothing about whether the record was
     * accepted.
     */
    public void uploadUnlockRecord(String accessToken,int lockId, String recordData, long time) {
        addDisposable(RetrofitClient.getTTLockApi().uploadUnlockRecord(accessToken,lockId, recordData, time)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
            @Override
            public void onSuccess(TTLockHttpResult result) {

                LogUtil2.info("上传开锁记录成功.............");
            }

            @Override
            public void onFailure(String message, int code) {
                LogUtil2.error("上传开锁记录失败............."+message);
            }

            @Override
            public void handleError(Throwable e) {

            }
        }));
    }

    /**
     * A successful update calls the generic view.onSuccess, and a failed one is reported through
     * onCreateFailed with the message only.
     */
    public void updateKeyboardPwd(String accessToken,int lockId, String newPwd, long startDate, long endDate, long time) {
        addDisposable(RetrofitClient.getTTLockApi().updateKeyboardPwd(accessToken,lockId, newPwd, startDate, endDate, time)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
            @Override
            public void onSuccess(TTLockHttpResult result) {
                view.onSuccess();
            }

            @Override
            public void onFailure(String message, int code) {
                view.onCreateFailed(message);
            }

            @Override
            public void handleError(Throwable e) {
                KeyboardPwdPresenter.this.handleError(e);
            }
        }));
    }
}
