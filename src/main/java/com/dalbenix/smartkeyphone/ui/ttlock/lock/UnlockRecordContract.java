/*
 * Declares the unlock-record view callbacks: onRecordLoaded takes the loaded result and
 * onLoadFailed a message, plus the methods inherited from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TTLockUnlockRecord;

public interface UnlockRecordContract {
    interface UnlockRecordView extends FailureCallback {

        void onRecordLoaded(TTLockUnlockRecord result);

        void onLoadFailed(String msg);
    }

}
