/*
 * Declares View2, the callbacks a group details view exposes for opening profiles and chats,
 * member and name updates, blacklist changes and messages. Because it extends FailureCallback, it
 * also carries the shared failure callbacks.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.GroupInfoByGroupId;

public interface GroupDetailsContract {

    interface View2 extends FailureCallback {

        /**
         * There are two ways to open a profile: by ease id alone, or with a Bundle that the caller
         * builds, as in openProfileWithBundle.
         */
        void openProfile(String easeId);

        void openProfileWithBundle(Bundle bundle);

        void onMembersUpdated(String content, String errCode, String errMsg);

        void onGroupDetailsError(String errMsg);

        void onRefreshDone();

        void showGroupInfo(GroupInfoByGroupId data);

        void onNameSaved(String groupName);

        void openChat(String groupId);

        void showMessage(String msg);

        void showMessageWithTitle(String title, String msg);

        void showDialog(String title, String groupName, String positive);

        void setFlag(String flag, boolean value);

        void showBlacklistAdded(String easeId);

        void showBlacklistRemoved(String easeId);

        void openChatWithBundle(Bundle bundle);
    }
}
