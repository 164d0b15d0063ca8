/*
 * Declares the view side of the verification flow. VerifyView extends FailureCallback with the
 * result callbacks that VerifyPresenter calls: one success method and one failure method for each
 * of the presenter's three requests.
 */
package com.hyphenate.chatui.ui;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface VerifyContract {
    interface VerifyView extends FailureCallback {

        /**
         * 获取验证码回调（callback传了code）
         */
        void onSuccessWithCode(int callback);

        /**
         * 获取验证码回调（callback传错误信息）
         */
        void onSuccessWithMessage(String data, int callback);


        /**
         * 核验验证码回调（callback传了code）
         */
        void onError(int callback);

        /**
         * 核验验证码回调（callback传错误信息）
         */
        void onErrorWithCode(String data, int callback);


        /**
         * 注册回调（成功）
         */
        void onSuccess();

        /**
         * 注册回调（错误信息）
         */
        void onErrorMessage(String data);

    }
}
