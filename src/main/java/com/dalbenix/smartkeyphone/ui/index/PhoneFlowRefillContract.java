/*
 * Declares the callbacks a phone refill screen receives: alerts, messages and notices as strings,
 * the created order, a payment result carried as a sign string, the refill list and the chosen
 * refill, plus whatever FailureCallback declares.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.CreatePhoneRefillOrder;
import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

import java.util.List;

public interface PhoneFlowRefillContract {

    interface PhoneRefillView extends FailureCallback {

        void showAlert(String message);

        void showMessage(String message);

        void showNotice(String notice);

        void onOrderCreated(CreatePhoneRefillOrder order);

        void onPaymentResult(String sign);

        void showRefillList(List<PhoneBillFlowRefill> refillList);

        void onRefillSelected(PhoneBillFlowRefill refill);
    }
}
