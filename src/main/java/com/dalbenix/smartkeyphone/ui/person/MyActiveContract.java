/*
 * Declares the callbacks a screen implements to receive the user's community activities, or a bare
 * load failure, on top of FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyActivesList;

import java.util.List;

/**
 * Description:我的小区活动的契约类
 */
public interface MyActiveContract {
    interface ActiveContentListener extends FailureCallback {
        void onActivesLoaded(List<MyActivesList> activeList);

        void onLoadFailure();
    }
}
