/*
 * Contract whose nested view is told of success, or of failure with a message.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.dalbenix.smartkeyphone.base.FailureCallback;

/**
 * Description:修改登录密码的契约类
 */
public interface RenameTextConsumer {
    interface MyOrderView extends FailureCallback {
        void onSuccess();

        /**
         * Failure carries only a text message; no error code or exception is passed.
         */
        void onFailure(String message);
    }
}
