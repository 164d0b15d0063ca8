/*
 * Declares the view side of the order-details screen. It has callbacks for the details object and
 * its error, for the status list and its error, for an empty state, for plain messages and for a
 * loading indicator, on top of whatever FailureCallback declares.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyOrderStatusList;
import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;

import java.util.List;

public interface MyOrderDetailsContract {
    interface MyOrderDetailsView extends FailureCallback {
        void showDetails(ShopOrderDetailsByOrderId details);

        void showDetailsError(String message);

        void showStatusList(List<MyOrderStatusList> statusList);

        void showStatusError(String message);

        void showEmpty();

        void showMessage(String message);

        void showLoading();

        void hideLoading();
    }
}
