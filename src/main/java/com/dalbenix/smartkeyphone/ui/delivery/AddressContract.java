/*
 * Callbacks an address screen implements so its presenter can push the address list, one shown or
 * selected address, and empty, loading, error, message and completion states; failures arrive
 * through FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;

public interface AddressContract {

    interface AddressView extends FailureCallback {

        void showAddressList(MyDeliveryAddress address);

        void showAddress(MyDeliveryAddress.JsonBean selected);

        void showSelected(MyDeliveryAddress.JsonBean selected);

        void showEmpty();

        void showLoading();

        void hideLoading();

        void showError();

        void showMessage(String message);

        void onComplete();
    }

}
