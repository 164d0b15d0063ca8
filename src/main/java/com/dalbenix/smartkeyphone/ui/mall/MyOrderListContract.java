/*
 * Declares the view side of the order-list screen. It covers showing the whole list or one order,
 * the empty, message and error states, and four callbacks that each take a single order
 * (showReceived, showShipped, showPaid, showCancelled), on top of FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

import java.util.List;

public interface MyOrderListContract {
    interface MyOrderListView extends FailureCallback {
        void showOrders(List<MyOrderListBean> orderListBeans);

        void showOrder(MyOrderListBean orderListBean);

        void showEmpty();

        void showMessage(String message);

        void showError(String message);

        void showReceived(MyOrderListBean bean);

        void showShipped(MyOrderListBean bean);

        void showPaid(MyOrderListBean bean);

        void showCancelled(MyOrderListBean bean);
    }
}
