/*
 * Declares the callbacks a delivery-issued screen implements: showing issued-control info, a
 * message string, an empty state or a failure, plus those inherited from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.DeliveryIssuedControlInfo;

public interface DeliveryIssuedContract {
    public interface DeliveryIssuedView extends FailureCallback {

        void showIssuedInfo(DeliveryIssuedControlInfo bean);

        void showIssuedMessage(String data);

        void showEmpty();

        void showFailure();
    }
}
