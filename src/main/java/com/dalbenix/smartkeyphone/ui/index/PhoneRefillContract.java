/*
 * Callbacks that PhoneRefillPresenter drives: goods list and goods error, created order and order
 * error, and pay success (with the server's returned string) and pay error. Each stage reports its
 * failure through its own method rather than a shared alert.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.CreatePhoneRefillOrder;
import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

import java.util.List;

public interface PhoneRefillContract {

    interface PhoneRefillView extends FailureCallback {
        void onOrderError(String error);

        void onPaySuccess(String orderSn);

        void onPayError(String error);

        void showRefillGoods(List<PhoneBillFlowRefill> refillList);

        void showRefillOrder(CreatePhoneRefillOrder refillOrder);

        void showGoodsError(String error);
    }

}
