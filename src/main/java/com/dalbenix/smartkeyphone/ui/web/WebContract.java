/*
 * Pairs the friend-lookup presenter with its view; the view inherits the server and network
 * failure callbacks from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.web;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface WebContract {
    /** 好友信息 */
    interface FriendPresenter {
        void queryFriend(String userId, String friendId);
    }

    interface FriendView extends FailureCallback {
        void getFriendByTUserIdAndFriendTUserIdSuccess(EaseUser friend);

        void getFriendByTUserIdAndFriendTUserIdFailure(String msg);
    }
}
