/*
 * Turns a recharge submission into one server call and routes its outcome to the view: success
 * data goes to showPayInfo, a failure's message to showError, and thrown errors to the base
 * class's handleError.
 */
package com.dalbenix.smartkeyphone.ui.recharge;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class RechargePresenter extends BasePresenter<RechargeContract.RechargeView> {

    public RechargePresenter(Context context, RechargeContract.RechargeView view) {
        super(context, view);
    }

    public void submitRecharge(final String payType, String PayAmount, String orderTitle, String orderBody, String userId, String type) {
        // The three trailing parameters go as null, and the subscription is handed to
        // addDisposable rather than kept here.
        addDisposable(RetrofitClient.getCloudApi()
                .appPay(payType, PayAmount, orderTitle, orderBody, userId, type,
                        null, null, null)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {

            @Override
            public void onSuccess(String data) {
                // data is passed through unchecked, so a null result reaches the null branch of
                // showPayInfo.
                view.showPayInfo(data);
            }

            @Override
            public void onFailure(String message, String code) {
                // Only the message reaches the view, and the code is dropped.
                view.showError(message);
            }

            @Override
            public void handleError(Throwable throwable) {
                RechargePresenter.this.handleError(throwable);
            }
        }));
    }

}
