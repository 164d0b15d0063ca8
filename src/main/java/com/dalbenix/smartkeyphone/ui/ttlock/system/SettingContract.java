/*
 * Declares what the lock settings screen is told: a success and a failure callback for each of
 * lock time, lock name and admin password, plus the callbacks inherited from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.system;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TTLockTime;

public interface SettingContract {
    interface SettingView extends FailureCallback{
        void onLockTimeLoaded(TTLockTime lockTime);
        void onLockTimeFailed(String msg);

        void onLockNameUpdated(String lockName);
        void onLockNameUpdateFailed(String msg);

        void onAdminPwdUpdated();
        void onAdminPwdUpdateFailed(String msg);
    }
}
