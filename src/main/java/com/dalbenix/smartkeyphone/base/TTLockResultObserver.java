package com.dalbenix.smartkeyphone.base;

import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;

import io.reactivex.observers.DisposableObserver;

/**
 * Unwraps a lock-cloud answer: errcode 0 goes to onSuccess, any other to onFailure with errmsg and
 * errcode, and a stream error to handleError.
 */
public abstract class TTLockResultObserver<T extends TTLockHttpResult> extends DisposableObserver<T> {

    @Override
    public void onNext(T result) {
        if (result.isSuccess()) {
            onSuccess(result);
        } else {
            onFailure(result.getErrmsg(), result.getErrcode());
        }
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(String message, int code);

    public abstract void handleError(Throwable e);
}
