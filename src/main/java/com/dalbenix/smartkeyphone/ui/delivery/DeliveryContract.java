/*
 * Declares the callbacks for the delivery-recipient screen. The presenter side loads or updates
 * recipients. The view side reports loading, empty, submit-success, list and edit states, plus the
 * failures it inherits from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyDeliveryRecipientList;

public interface DeliveryContract {

    interface DeliveryRecipientView extends FailureCallback {

        void showLoading();

        void showEmpty();

        void showSubmitSuccess();

        void showRecipientList(MyDeliveryRecipientList list);

        void showRecipientEdit(MyDeliveryRecipientList.JsonBean dataBean, String phone);

    }

    interface DeliveryRecipientPresenter {

        void loadRecipientList();

        void updateRecipient(MyDeliveryRecipientList.JsonBean bean, String name, String phone, String address);
    }
}
