/*
 * Runs three lock-related server calls for a settings view: saving a key, fetching the server time
 * and sending a key record. Each method builds a request from RetrofitClient.getTTLockApi() and
 * passes it through RxSchedulers.ioMainSingle(). It then subscribes a TTLockResultObserver that
 * sends success to one view callback and a failure reported by the server to another. Thrown
 * errors go to the presenter's inherited handleError, and every subscription is passed to
 * addDisposable.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.system;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.TTLockResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;
import com.dalbenix.smartkeyphone.bean.TTLockTime;

import io.reactivex.disposables.Disposable;

public class TTLockPresenter extends BasePresenter<SettingContract.SettingView> {

    public TTLockPresenter(Context context, SettingContract.SettingView view) {
        super(context, view);
    }

    // 保存钥匙到服务器
    public void saveKey(String lockId, int type, String startDate, long endDate) {
        // Nothing is sent until subscribeWith runs, so the call starts here; the returned
        // Disposable is what allows the request to be cancelled later.
        Disposable disposable = RetrofitClient.getTTLockApi().saveKey(lockId, type, startDate, endDate)
                .compose(RxSchedulers.<TTLockHttpResult>ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult data) {
                        // Success only signals the view through onAdminPwdUpdated; the response
                        // body is not read.
                        view.onAdminPwdUpdated();
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        // A failure reported by the server carries a message and a code, but only
                        // the message reaches the view.
                        view.onAdminPwdUpdateFailed(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // The call is qualified so it reaches the presenter's handleError instead
                        // of recursing into this override of the same name.
                        TTLockPresenter.this.handleError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    public void fetchServerTime(String lockId, int type, long time) {
        Disposable disposable = RetrofitClient.getTTLockApi().getServerTime(lockId, type, time)
                .compose(RxSchedulers.<TTLockHttpResult>ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult data) {
                        // The emitted TTLockHttpResult must be a TTLockTime instance for this cast
                        // to succeed.
                        onTimeLoaded((TTLockTime) data);
                    }

                    // A helper local to this observer, not an override, and reachable only from
                    // onSuccess.
                    public void onTimeLoaded(TTLockTime time) {
                        view.onLockTimeLoaded(time);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        view.onLockTimeFailed(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        TTLockPresenter.this.handleError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    public void sendKeyRecord(String lockId, int type, String number, long createTime) {
        Disposable disposable = RetrofitClient.getTTLockApi().sendKeyRecord(lockId, type, number, createTime)
                .compose(RxSchedulers.<TTLockHttpResult>ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult data) {
                        // Passes the number argument captured from the method parameters back to
                        // the view, not any field of the response.
                        view.onLockNameUpdated(number);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        view.onLockNameUpdateFailed(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        TTLockPresenter.this.handleError(throwable);
                    }
                });
        addDisposable(disposable);
    }
}
