/*
 * Turns key management actions into TTLock API calls and reports each outcome to a KeyManageView.
 * Every public method follows one pattern: it builds the request with
 * RetrofitClient.getTTLockApi(), applies RxSchedulers.ioMainSingle(), subscribes a
 * TTLockResultObserver and registers the subscription with addDisposable. The observer maps a
 * successful result to the view's matching success callback, a failure to the matching failure
 * callback with only its message, and a thrown error to the presenter's inherited handleError. The
 * view and context are passed on to BasePresenter by the constructor.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.TTLockResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TTLockAllKeyList;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;

public class KeyManagePresenter extends BasePresenter<KeyManageContract.KeyManageView> {

    public KeyManagePresenter(Context context, KeyManageContract.KeyManageView view) {
        super(context, view);
    }

    /**
     * Clears the keys of one lock; the view hears only onClearKeysSuccess or onClearKeysFailure,
     * and the result body is not read.
     */
    public void clearKeys(String accessToken, int lockId, long date) {
        addDisposable(RetrofitClient.getTTLockApi()
                .clearKeys(accessToken, lockId, date)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult o) {
                        view.onClearKeysSuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // errorCode is dropped; the view gets the message alone, which
                        // KeyManageFragment replaces with a fallback text when it is null.
                        view.onClearKeysFailure(errorMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // The qualified call runs the outer presenter's handleError rather than
                        // this observer's own override, which would otherwise call itself.
                        KeyManagePresenter.this.handleError(throwable);
                    }
                })
        );
    }

    /**
     * Resets a single key identified by keyId and reports through onResetKeySuccess or
     * onResetKeyFailure.
     */
    public void resetKey(String accessToken, int keyId, long date) {
        addDisposable(RetrofitClient.getTTLockApi()
                .resetKey(accessToken, keyId, date)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult o) {
                        view.onResetKeySuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        view.onResetKeyFailure(errorMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        KeyManagePresenter.this.handleError(throwable);
                    }
                })
        );
    }

    /**
     * Freezes a single key by keyId; same flow as clearKeys with the freeze callbacks.
     */
    public void freezeKey(String accessToken, int keyId, long date) {
        addDisposable(RetrofitClient.getTTLockApi()
                .freezeKey(accessToken, keyId, date)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult o) {
                        view.onFreezeKeySuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        view.onFreezeKeyFailure(errorMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        KeyManagePresenter.this.handleError(throwable);
                    }
                })
        );
    }

    /**
     * Requests one page of a lock's keys, with pageNo counting from 1 as KeyManageFragment sends
     * it; the parsed TTLockAllKeyList goes to onLoadKeyListSuccess unchanged.
     */
    public void loadKeyList(String accessToken,
                            int lockId,
                            int pageNo,
                            int pageSize,
                            long date) {
        addDisposable(RetrofitClient.getTTLockApi()
                .loadKeyList(accessToken, lockId, pageNo, pageSize, date)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockAllKeyList>() {
                    @Override
                    public void onSuccess(TTLockAllKeyList allKeyList) {
                        view.onLoadKeyListSuccess(allKeyList);
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        view.onLoadKeyListFailure(errorMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        KeyManagePresenter.this.handleError(throwable);
                    }
                })
        );
    }

    /**
     * Deletes one key by keyId; unlike the list and clear calls it takes no lock id.
     */
    public void deleteKey(String accessToken, int keyId, long date) {
        addDisposable(RetrofitClient.getTTLockApi()
                .deleteKey(accessToken, keyId, date)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult o) {
                        view.onDeleteKeySuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        view.onDeleteKeyFailure(errorMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        KeyManagePresenter.this.handleError(throwable);
                    }
                })
        );
    }

    /**
     * Changes a key's valid period; startDate and endDate are forwarded as given, separately from
     * date, which the fragment's other calls fill with System.currentTimeMillis().
     */
    public void updateKeyPeriod(String accessToken, int keyId, long startDate, long endDate, long date) {
        addDisposable(RetrofitClient.getTTLockApi()
                .updateKeyPeriod(accessToken, keyId, startDate, endDate, date)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult o) {
                        view.onUpdateKeyPeriodSuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        view.onUpdateKeyPeriodFailure(errorMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        KeyManagePresenter.this.handleError(throwable);
                    }
                })
        );
    }
}
