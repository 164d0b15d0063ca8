/*
 * Declares the results a password presenter reports back to its view: success and failure
 * callbacks for deleting, clearing, loading the password list and changing a password's validity
 * period, on top of FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.password;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TTLockAllPwdList;

public interface PwdManageContract {
    interface PwdManageView extends FailureCallback {

        void onDeleteSuccess();

        void onDeleteFailure(String msg);

        void onClearSuccess();

        void onClearFailure(String msg);

        void onPwdListLoaded(TTLockAllPwdList pwdList);

        void onLoadFailure(String msg);

        void onPeriodChanged(long startDate, long endDate);

        void onPeriodChangeFailure(String msg);
    }
}
