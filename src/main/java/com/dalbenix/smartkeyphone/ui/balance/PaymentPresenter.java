/*
 * Submits a payment for a user, order and amount through setPaymentCode and reports the outcome to
 * the view. Unlike the other presenters here, thrown errors also go to onPaymentError instead of
 * the inherited handleError.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class PaymentPresenter extends BasePresenter<PaymentContract.PaymentView> {

    public PaymentPresenter(Context context, PaymentContract.PaymentView view) {
        super(context, view);
    }

    public void submitPayment(String userId, String orderId, String amount) {
        addDisposable(RetrofitClient.getCloudApi().setPaymentCode(userId, orderId, amount)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {

                    @Override
                    public void onSuccess(String data) {
                        view.onPaymentSuccess(data);
                    }

                    @Override
                    public void onFailure(String desc, String code) {
                        view.onPaymentError(desc);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // String.valueOf on a null message gives the text "null", so this path
                        // always hands the view a non-null string.
                        view.onPaymentError(String.valueOf(e.getMessage()));
                    }
                }));
    }
}
