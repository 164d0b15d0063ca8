/*
 * Drives password recovery against the cloud API in three requests. sendCode(phone) looks up the
 * user by phone, sendCode(phone, message) requests an SMS code, and resetPwd sends the new
 * password with that code. Each request runs through RxSchedulers.ioMainSingle and is registered
 * with addDisposable. Server failures go to a view method for that step; thrown errors go to
 * BasePresenter's handleError.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

/**
 * 找回密码的Presenter: 查询手机号是否注册, 发送短信验证码, 按手机号重置密码.
 */
public class HttpObserver extends BasePresenter<FindPwdContract.FindPwdView> {

    public HttpObserver(Context context, FindPwdContract.FindPwdView view) {
        super(context, view);
    }

    /**
     * 查询该手机号的用户
     */
    public void sendCode(String phone) {
        addDisposable(RetrofitClient.getCloudApi().getTUserByPhone(phone)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser data) {
                        // A successful response with no user counts as unregistered, with a fixed
                        // message. It uses the same view method as a server failure.
                        if (data == null) {
                            view.onPhoneNotRegistered("不存在此用户!");
                        } else {
                            view.onUserInfoLoaded(data);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Any server-side failure of the lookup is reported as not registered,
                        // with the server's message.
                        view.onPhoneNotRegistered(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        HttpObserver.this.handleError(e);
                    }
                }));
    }

    /**
     * 发送短信验证码, 服务器返回验证码
     */
    public void sendCode(String phone, String message) {
        addDisposable(RetrofitClient.getCloudApi().sendMessage(phone, message)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The returned string goes to the view; resetPwd takes such a code as its
                        // identify argument.
                        view.onCodeReceived(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.onCodeFailure(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        HttpObserver.this.handleError(e);
                    }
                }));
    }

    /**
     * 重置密码
     *
     * @param identify 收到的短信验证码
     */
    public void resetPwd(String phone, String password, String identify) {
        addDisposable(RetrofitClient.getCloudApi().updateTUserPasswordByPhone(phone, password, identify)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.onResetSuccess();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the message is kept. The code argument is dropped, here as in the
                        // other two requests.
                        view.onResetFailure(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        HttpObserver.this.handleError(e);
                    }
                }));
    }
}
