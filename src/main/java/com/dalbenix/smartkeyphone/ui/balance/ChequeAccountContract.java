/*
 * Declares the callbacks ChequeAccountPresenter uses to report account results and submit outcomes
 * to a cheque-account screen.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyChequeAccount;

import java.util.List;

public interface ChequeAccountContract {

    interface ChequeAccountView extends FailureCallback {

        void onAccountAdded(MyChequeAccount account);

        void onAccountsLoaded(List<MyChequeAccount> accounts);

        void onAccountUpdated(MyChequeAccount account);

        void onDeleteSuccess(String desc);

        void onSubmitSuccess(String desc);

        /**
         * The text may be null. The update page then shows a default message instead.
         */
        void onSubmitFailure(String desc);
    }
}
