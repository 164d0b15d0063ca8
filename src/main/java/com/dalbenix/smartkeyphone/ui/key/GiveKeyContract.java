package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;

import java.util.List;

public interface GiveKeyContract {
    /**
     * showUsers gets the size as a separate String, not derived from the list.
     */
    interface GiveKeyView extends FailureCallback {

        void showKeyCode(String qrcode);

        void showUsers(List<TUserByBuildingIdAndOwner> userList, String size);

        void showNoData();

        void showError(String eqpType, String errorCode);
    }
}
