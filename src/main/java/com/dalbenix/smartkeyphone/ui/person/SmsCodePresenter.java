/*
 * Asks the cloud API to send a message to a phone number and hands the returned string to a
 * PayPwdView through onVerificationCodeReceived. A server-side failure becomes onServerFailure
 * without its message or code, and thrown errors go to the base presenter's handleError.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

/**
 * 发送短信验证码的Presenter, 服务器返回验证码由界面比对.
 */
public class SmsCodePresenter extends BasePresenter<BoundRoomBackListener.PayPwdView> {

    public SmsCodePresenter(Context context, BoundRoomBackListener.PayPwdView view) {
        super(context, view);
    }

    /**
     * Inside onFailure below, the name message refers to the server's failure text, which shadows
     * this argument.
     */
    public void sendSms(String phone, String message) {
        addDisposable(RetrofitClient.getCloudApi().sendMessage(phone, message)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        view.onVerificationCodeReceived(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.onServerFailure();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        SmsCodePresenter.this.handleError(e);
                    }
                }));
    }
}
