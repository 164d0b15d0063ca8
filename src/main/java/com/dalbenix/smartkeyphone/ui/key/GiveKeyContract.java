package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;

import java.util.List;

public interface GiveKeyContract {
    /**
     * showUsers gets the id of the building the list belongs to.
     */
    interface GiveKeyView extends FailureCallback {

        void showKeyCode(String message);

        void showUsers(List<TUserByBuildingIdAndOwner> userList, String buildingId);

        void showNoData();

        void showError(String errorMsg, String buildingNickName);
    }
}
