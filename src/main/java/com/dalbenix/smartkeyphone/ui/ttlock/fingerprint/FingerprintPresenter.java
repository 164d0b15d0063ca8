/*
 * Sends the fingerprint requests of the cloud API through RetrofitClient and turns each reply into
 * a call on the FingerprintContract.View2 view. Every method composes its request with
 * RxSchedulers.ioMainSingle, subscribes a TTLockResultObserver, and registers the subscription
 * with addDisposable from BasePresenter. Each observer splits the reply into success, failure with
 * message and code, and thrown errors. Failures go to the matching view callback with the code
 * dropped, and thrown errors go to the presenter's own handleError. Callers supply the access
 * token, the lock id and the current time as the request timestamp.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.TTLockResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TTLockFingerprint;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;

public class FingerprintPresenter extends BasePresenter<FingerprintContract.View2> {

    public FingerprintPresenter(Context context, FingerprintContract.View2 view) {
        super(context, view);
    }

    /**
     * Requests one page of fingerprints; page is 1-based and size is the number per page (the home
     * fragment always sends 10).
     */
    public void loadFingerprints(String accessTokenValue, int lockId, int page, int size, long timestamp) {
        addDisposable(RetrofitClient.getTTLockApi()
                .loadFingerprints(accessTokenValue, lockId, page, size, timestamp)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver() {
                    @Override
                    public void onSuccess(TTLockHttpResult t) {
                        // The observer is raw, so the generic result is cast; a reply of another
                        // type would throw ClassCastException here.
                        TTLockFingerprint fingerprint = (TTLockFingerprint) t;
                        view.onFingerprintsLoaded(fingerprint);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        view.onLoadFailure(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Delegates to BasePresenter.handleError rather than to onLoadFailure, so
                        // onLoadFailure sees only failures the server reports.
                        FingerprintPresenter.this.handleError(e);
                    }
                })
        );
    }

    /**
     * Deletes one fingerprint by its server id. Success and failure replies go to onDeleteSuccess
     * and onDeleteFailure, which the home fragment also uses to count down a clear-all; thrown
     * errors go to handleError instead.
     */
    public void deleteFingerprint(String accessTokenValue, int lockId, int fingerprintId, long timestamp) {
        addDisposable(RetrofitClient.getTTLockApi()
                .deleteFingerprint(accessTokenValue, lockId, fingerprintId, timestamp)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult t) {
                        view.onDeleteSuccess();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        view.onDeleteFailure(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        FingerprintPresenter.this.handleError(e);
                    }
                })
        );

    }

    /**
     * Registers a fingerprint with the cloud: fingerprintNumber is passed as a string, and
     * startDate and endDate give its valid period. The answer goes to onAddSuccess or
     * onAddFailure.
     */
    public void addFingerprint(String accessTokenValue, int lockId, String fingerprintNumber, String fingerprintName,
                               long startDate, long endDate, long timestamp) {
        addDisposable(RetrofitClient.getTTLockApi()
            .addFingerprint(accessTokenValue, lockId, fingerprintNumber, fingerprintName, startDate, endDate, timestamp)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult t) {
                        view.onAddSuccess();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        view.onAddFailure(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        FingerprintPresenter.this.handleError(e);
                    }
                })
        );
    }

    /** Tells the cloud the period changed on the lock; the answer goes to onAddSuccess/onAddFailure. */
    public void changeFingerprintPeriod(String accessTokenValue, int lockId, long fingerprintNumber,
                                        long startDate, long endDate, long timestamp) {
        // Unlike addFingerprint, this takes the fingerprint number as a long.
        addDisposable(RetrofitClient.getTTLockApi()
                .changeFingerprintPeriod(accessTokenValue, lockId, fingerprintNumber, startDate, endDate, timestamp)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult t) {
                        view.onAddSuccess();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        view.onAddFailure(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        FingerprintPresenter.this.handleError(e);
                    }
                })
        );
    }
}
