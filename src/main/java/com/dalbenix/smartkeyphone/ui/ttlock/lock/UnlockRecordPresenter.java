/*
 * Fetches one page of unlock records for a lock and hands the outcome to
 * UnlockRecordContract.UnlockRecordView. loadUnlockRecords passes its arguments straight to
 * getUnlockRecords, switches threads with RxSchedulers.ioMainSingle, and registers the
 * subscription through addDisposable. A success is cast to TTLockUnlockRecord and given to
 * onRecordLoaded. An API-reported failure passes only its reason to onLoadFailed, dropping the
 * code, and a thrown error goes to the presenter's handleError.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.TTLockResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;
import com.dalbenix.smartkeyphone.bean.TTLockUnlockRecord;

public class UnlockRecordPresenter extends BasePresenter<UnlockRecordContract.UnlockRecordView> {
    public UnlockRecordPresenter(Context context, UnlockRecordContract.UnlockRecordView view) {
        super(context, view);
    }

    public void loadUnlockRecords(String accessToken, int lockId, int pageNumber, int pageSize, long date) {
        addDisposable(RetrofitClient.getTTLockApi()
                .getUnlockRecords(accessToken, lockId, pageNumber, pageSize, date)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver() {
                    @Override
                    public void onSuccess(TTLockHttpResult result) {
                        handleUnlockRecord((TTLockUnlockRecord) result);
                    }

                    public void handleUnlockRecord(TTLockUnlockRecord result) {
                        view.onRecordLoaded(result);
                    }

                    @Override
                    public void onFailure(String reason, int code) {
                        view.onLoadFailed(reason);
                    }

                    @Override
                    public void handleError(Throwable ex) {
                        // The outer-class qualifier keeps this from calling the observer's own
                        // handleError again recursively.
                        UnlockRecordPresenter.this.handleError(ex);
                    }
                }));
    }
}
