/*
 * Declares the callbacks a password-settings view receives for pay-password verification and
 * pay-password status lookups, along with inherited failure callbacks.
 */
package com.dalbenix.smartkeyphone.ui.security;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface PwdContract {
    interface PwdView extends FailureCallback {

        void onVerifySuccess(String msg);

        void onVerifyFailed(String msg);

        void onPayPwdStatusLoaded(String status);

        void onPayPwdStatusFailed(String msg);
    }
}
