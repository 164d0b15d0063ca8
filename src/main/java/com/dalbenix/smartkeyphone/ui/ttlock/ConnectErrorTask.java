/*
 * Holds a connect callback and an SDK Error as a Runnable, so the error can be delivered later by
 * whoever runs it. Running it passes the stored error to the listener's
 * showClearFingerPrintResult.
 */
package com.dalbenix.smartkeyphone.ui.ttlock;

import com.ttlock.bl.sdk.entity.Error;

final class ConnectErrorTask implements Runnable {
    
    private final TTLockManager.ConnectCallback listener;
    private final Error error;
    
    private ConnectErrorTask(TTLockManager.ConnectCallback listener, Error error) {
        this.listener = listener;
        this.error = error;
    }
    
    public static Runnable create(TTLockManager.ConnectCallback listener, Error error) {
        return new ConnectErrorTask(listener, error);
    }
    
    @Override
    public void run() { // -- 实际执行逻辑
        listener.showClearFingerPrintResult(error);
    }
}
