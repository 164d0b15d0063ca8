/*
 * View callbacks for the SMS-code flow: one takes a received verification code, the other a
 * success body, and FailureCallback adds the rest.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.dalbenix.smartkeyphone.base.FailureCallback;

/**
 * Description:短信验证码的契约类 (更换手机号)
 */
public interface BoundRoomBackListener {
    interface PayPwdView extends FailureCallback {
        void onVerificationCodeReceived(String verificationCode);

        void onSuccess(String body);
    }
}
