/*
 * Declares the view callbacks FriendListPresenter drives: loaded users or a list error, success or
 * error of a follow update, and the inherited FailureCallback methods.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.FailureCallback;

import java.util.List;

/**
 * Description:好友列表模块的契约类
 */

public interface FriendListContract {
    interface FriendListView extends FailureCallback {
        /**
         *显示用户列表
         * @param easeUsers
         */
        void showUsers(List<EaseUser> easeUsers);

        void showListError();

        void onActionSuccess();

        void onActionError();
    }
}
