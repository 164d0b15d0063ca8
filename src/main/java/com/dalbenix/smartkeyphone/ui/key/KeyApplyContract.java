/*
 * Declares the two contracts for the key-application screens. One is a callback that receives a
 * Bundle of key arguments or an index change. The other is a view that extends FailureCallback and
 * adds outputs for text, count, title, result, user list and page opening.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;

import java.util.List;

public interface KeyApplyContract {
    interface KeyApplyCallback {
        void onDataReady(Bundle keyArguments);

        void onIndexChanged(int index);
    }


    interface KeyApplyView extends FailureCallback {
        void showText(String s);

        void showCount(int count);

        void showTitle(String title);

        void showSuccess();

        void showFailure(String message);

        void showRoomUsers(List<TUserByBuildingIdAndOwner> users, String ownerFlag);

        void showKeyResult(String result, String message);

        void openPage(Bundle bundle);
    }
}
