/*
 * Declares the view callbacks of password recovery: the phone lookup result, the SMS code and the
 * reset outcome, each with its own failure method.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.FailureCallback;

/**
 * Description:找回密码的契约类
 */
public interface FindPwdContract {
    interface FindPwdView extends FailureCallback {
        void onCodeReceived(String identify);

        void onCodeFailure(String errorMsg);

        void onResetSuccess();

        void onResetFailure(String errorMsg);

        void onPhoneNotRegistered(String errorMsg);

        void onUserInfoLoaded(EaseUser easeUser);
    }
}
