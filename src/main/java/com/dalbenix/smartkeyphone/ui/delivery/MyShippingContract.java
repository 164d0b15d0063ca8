/*
 * Callbacks a shipping list screen implements: its presenter pushes the list, empty, loading and
 * error states, one order's detail, an order updated with a new state, and refresh and completion
 * signals, with failures through FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;

import java.util.List;

/**
 * 我的快递
 * 寄件信息列表
 */

public interface MyShippingContract {

    interface ShippingView extends FailureCallback {

        void showList(List<MyDeliveryShippingList> shippingLists);

        void showEmpty();

        void showLoading();

        void hideLoading();

        void showError();

        void showDetail(MyDeliveryShippingList shippingList);

        void showMessage(String message);

        void showUpdated(MyDeliveryShippingList allShipping, String state);

        void showRefreshed();

        void showShippingDetail(MyDeliveryShippingList shippingList);

        void onComplete();

    }

}
