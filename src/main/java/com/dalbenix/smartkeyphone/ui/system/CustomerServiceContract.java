/*
 * Declares what a customer-service screen must handle: a success signal, an error message, plus
 * the callbacks inherited from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.system;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface CustomerServiceContract {
    interface CustomerServiceView extends FailureCallback {
        void showSuccess();
        void showError(String info);
    }
}
