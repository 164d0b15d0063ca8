/*
 * Declares the callbacks RegisterPresenter drives: for sending a verification code, checking the
 * phone, registering and looking up a user, one success method and one error method that takes the
 * failure message.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.FailureCallback;

/**
 * Description:注册模块的契约类
 */

public interface RegisterContract {
    interface RegisterView extends FailureCallback{
        void showVerifyCode(String verifyCode);

        void showVerifyError(String message);

        void onCheckSuccess(String data);

        void showCheckError(String message);

        void onRegisterSuccess();

        void showRegisterError(String message);

        void showUser(EaseUser easeUser);

        void showUserError(String message);
    }
}
