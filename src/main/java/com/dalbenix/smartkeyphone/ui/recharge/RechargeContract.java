/*
 * View callbacks for recharge: pay info on success, error text otherwise, plus the hooks inherited
 * from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.recharge;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface RechargeContract {

    interface RechargeView extends FailureCallback {
        void showPayInfo(String info);

        void showError(String code);
    }

}
