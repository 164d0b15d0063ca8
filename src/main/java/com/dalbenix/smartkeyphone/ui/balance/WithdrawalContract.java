/*
 * Declares the withdrawal outcomes a view receives: a bare success signal and an error text.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface WithdrawalContract {

    interface WithdrawalView extends FailureCallback {

        void onWithdrawalSuccess();

        void onWithdrawalError(String desc);
    }
}
