/*
 * Declares the view callbacks for loaded community data, join success, join failure with a reason
 * and load failure, on top of the inherited failure callbacks.
 */
package com.dalbenix.smartkeyphone.ui.community;

import com.dalbenix.smartkeyphone.bean.CityCommunityBean;

public interface SwitchCommunityContract {

    interface View2 extends com.dalbenix.smartkeyphone.base.FailureCallback {
        void onCommunityLoaded(CityCommunityBean result);

        void onJoinSuccess();

        void onJoinFailure(String reason);

        void onCommunityLoadFailed();
    }
}
