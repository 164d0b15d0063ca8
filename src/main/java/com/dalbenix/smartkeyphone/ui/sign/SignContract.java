/*
 * Callbacks SignPresenter reports to: the sign-in result and the page data result, each with a
 * failure message, plus the inherited FailureCallback methods.
 */
package com.dalbenix.smartkeyphone.ui.sign;

import com.dalbenix.smartkeyphone.bean.UserSign;
import com.dalbenix.smartkeyphone.bean.UserSignHome;

public interface SignContract {

    interface SignView extends com.dalbenix.smartkeyphone.base.FailureCallback {

        void onSignSuccess(UserSign data); //签到成功

        void onSignFailure(String msg);

        void onSignHomeLoaded(UserSignHome data); //签到信息接口

        void onSignHomeFailure(String msg);

    }

}
