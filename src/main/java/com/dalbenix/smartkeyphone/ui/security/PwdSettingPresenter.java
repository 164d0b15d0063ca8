/*
 * Wraps two cloud API calls for the password settings view. Each call runs through ioMainSingle,
 * is registered with addDisposable, and reports back through a HttpResultObserver. Success and API
 * failure go to the matching PwdView callbacks. Thrown errors go to this presenter's inherited
 * handleError, not to the view.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

/***
 * 设置密码
 */
public class PwdSettingPresenter extends BasePresenter<PwdContract.PwdView> {

    public PwdSettingPresenter(Context context, PwdContract.PwdView view) {
        super(context, view);
    }

    /**
     * 验证支付密码
     */
    public void verifyPayPwd(String userId, final String payPwd) {
        // On success the view gets the payPwd that was passed in, not the server's result, which
        // is ignored.
        addDisposable(RetrofitClient.getCloudApi().validatePayPassword(userId, payPwd)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        view.onVerifySuccess(payPwd);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Only the message reaches the view; the failure code is dropped.
                        view.onVerifyFailed(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                       // The qualified call reaches the presenter's own handleError and not the
                       // observer method that encloses it.
                       PwdSettingPresenter.this.handleError(throwable);
                    }
                }));
    }

    /**
     *  查询支付密码状态
     */
    public void queryPayPwdStatus(String userId, String phone, String status) {
        // Status is read through setPaymentCode; PwdSettingFragment calls this with a null phone
        // and status "0".
        addDisposable(RetrofitClient.getCloudApi().setPaymentCode(userId, phone, status)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The raw result string is passed on; PwdSettingFragment reads "1" as
                        // meaning a pay password exists.
                        view.onPayPwdStatusLoaded(result);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Only the message reaches the view; the failure code is dropped.
                        view.onPayPwdStatusFailed(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // Delegates to the presenter's inherited handleError, as verifyPayPwd
                        // does.
                        PwdSettingPresenter.this.handleError(throwable);
                    }
                }));
    }

}
