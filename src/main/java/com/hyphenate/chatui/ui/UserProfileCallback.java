/*
 * Declares ProfileDataListener, which receives either a loaded EaseUser or a failure message, on
 * top of FailureCallback's methods.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface UserProfileCallback {

    interface ProfileDataListener extends FailureCallback {

        void onUserLoaded(EaseUser user);

        void onLoadFailed(String message);
    }

}
