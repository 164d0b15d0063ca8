/*
 * Declares the two outcomes PaymentPresenter reports for a submitted payment: success text and
 * error text.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface PaymentContract {

    interface PaymentView extends FailureCallback {

        void onPaymentError(String desc);

        void onPaymentSuccess(String desc);
    }
}
