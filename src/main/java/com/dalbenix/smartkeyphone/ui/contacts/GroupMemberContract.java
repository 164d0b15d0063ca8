/*
 * Callbacks a group member view implements so a presenter can show group details, messages, an
 * error code with its text, a loading or empty state, and the member list.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyGroupMemberListByGroupId;

import java.util.List;

/**
 * GroupMemberContract
 */
public interface GroupMemberContract {

    /**
     * GroupMemberView
     */
    interface GroupMemberView extends FailureCallback{

        void showGroupInfo(String groupId, String groupOwner);

        void showMessage(String message);

        /**
         * The code comes first and the message second, which is the reverse of the
         * HttpResultObserver onFailure order.
         */
        void showError(String errorCode, String errorMessage);

        void showLoading();

        void showEmptyView();

        void showMembers(List<MyGroupMemberListByGroupId> result);
    }
}
