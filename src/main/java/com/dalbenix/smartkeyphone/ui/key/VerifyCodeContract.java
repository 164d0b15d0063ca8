/*
 * Callbacks a verify-code view implements: toast text, show a returned code, and send success or
 * failure.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface VerifyCodeContract {

    interface VerifyCodeView extends FailureCallback {
        void showToast(String text);

        void showCode(String code);

        void onSendSuccess();

        void onSendFailure(String hint);
    }
}
