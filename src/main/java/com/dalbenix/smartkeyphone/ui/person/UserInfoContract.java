/*
 * Declares the callbacks driven on a user-info view: message-bearing error and status methods for
 * user, code and update results, an update success signal, and delivery of a UserInfoUpdateEvent.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.event.UserInfoUpdateEvent;

/**
 * Description:用户个人信息的契约类
 */

public interface UserInfoContract {
    interface UserInfoView extends FailureCallback {
        void showUserError(String msg);

        void showCodeSuccess(String code);

        void showCodeError(String msg);

        void showMessage(String msg);

        void showUpdateError(String msg);

        void showError(String msg);

        void onUpdateSuccess();

        void onInfoUpdated(UserInfoUpdateEvent value);
    }
}
