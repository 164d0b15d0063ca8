/*
 * Pairs a presenter that submits an order id and type with the view callbacks that report the
 * outcome.
 */
package com.hyphenate.chatui.widget.chatrow;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface SubmitContract {
    interface View2 extends FailureCallback {

        void onSuccess();

        void showError(String erroMsg);

    }

    interface Presenter {
        void submit(String orderId, String orderType);

    }

}
