/*
 * Lists the callbacks a group management screen implements; GroupManagePresenter calls them with
 * each group request's outcome.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;

public interface GroupManageContract {

    interface GroupManageView extends FailureCallback {

        /**
         * createGroup delivers its server-returned group here, while onGroupCreated is not called
         * by GroupManagePresenter.
         */
        void showGroupDetail(EZMonitorGroupEntity.GroupListBean bean);

        void showLoadError(String message);

        void onGroupRenamed(String name);

        void showRenameError(String message);

        void onGroupDeleted();

        void showDeleteError(String message);

        void onGroupCreated(String name);

        void showCreateError(String message);
    }

}
