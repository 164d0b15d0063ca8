/*
 * Defines what the group-pick screen must offer: showing a list of groups and an error message,
 * plus the FailureCallback members it inherits.
 */
package com.hyphenate.chatui.ui;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;

import java.util.List;

public interface  GroupPickContract {

    interface GroupPickView extends FailureCallback {

        void showGroups(List<MyGroupListByUserId> groups);

        void showError(String message);

    }

}
