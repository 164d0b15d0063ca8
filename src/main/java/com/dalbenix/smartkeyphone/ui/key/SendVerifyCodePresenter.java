/*
 * Runs the two server calls of the verify-code screen and routes each result to a VerifyCodeView.
 * sendVerifyCode ignores the response body and either signals onSendSuccess or shows the failure
 * message as a toast. checkVerifyCode hands the server's string result to showCode, or the failure
 * message to onSendFailure. In both, thrown errors go to the base presenter's handleError.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class SendVerifyCodePresenter extends BasePresenter<VerifyCodeContract.VerifyCodeView> {
    public SendVerifyCodePresenter(Context context, VerifyCodeContract.VerifyCodeView view) {
        super(context, view);
    }

    public void sendVerifyCode(String token, String phoneNo) {
        addDisposable(RetrofitClient.getCloudApi().getKeyByBuildId(token, phoneNo)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object result) {
                        view.onSendSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showToast(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        SendVerifyCodePresenter.this.handleError(e);
                    }
                }));
    }

    public void checkVerifyCode(String userName, String code) {
        addDisposable(RetrofitClient.getCloudApi().sendMessage(userName, code)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {

                    @Override
                    public void onSuccess(String result) {
                        view.showCode(result);
                    }

                    // This code parameter shadows the method's code argument, so inside onFailure,
                    // code means the failure code, not the value that was sent.
                    @Override
                    public void onFailure(String msg, String code) {
                        view.onSendFailure(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // This is a qualified call because an unqualified handleError would
                        // resolve to this observer's own method and call itself.
                        SendVerifyCodePresenter.this.handleError(e);
                    }
                }));
    }
}
