/*
 * Runs four independent cloud requests for registration: phone check, user lookup, SMS
 * verification code and the registration itself. Each one is composed with the shared ioMainSingle
 * transformer and handed to addDisposable. Each maps its outcome to a matching RegisterView pair,
 * a success callback or an error callback fed the server's failure message. Transport exceptions
 * bypass those callbacks and go to the inherited handleError.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> {

    public RegisterPresenter(Context context, RegisterContract.RegisterView view) {
        super(context, view);
    }

    /**
     * 验证手机号
     *
     * @param userName
     * @param phone
     * @param verify
     */
    public void checkPhone(String userName, String phone, String verify) {
        // The phone check is sent through the setPaymentCode endpoint with name, phone and verify
        // code; the string the server returns goes straight to onCheckSuccess.
        addDisposable(RetrofitClient.getCloudApi().setPaymentCode(userName, phone, verify)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        view.onCheckSuccess(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showCheckError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        RegisterPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 获取用户信息
     *
     * @param userId 用户Id
     */
    public void findUser(String userId) {
        addDisposable(RetrofitClient.getCloudApi().getTUserByPhone(userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser data) {
                        // A successful response with no user body is treated as a failure. It is
                        // rerouted through onFailure with a not-found message and code -1, so the
                        // view gets showUserError instead of a null user.
                        if (data == null) {
                            onFailure("不存在此用户!", "-1");
                        } else {
                            view.showUser(data);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showUserError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        RegisterPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 发送短信验证码
     *
     * @param userName 用户昵称
     * @param phone    手机号
     */
    public void sendVerifyCode(String userName, String phone) {
        addDisposable(RetrofitClient.getCloudApi().sendMessage(userName, phone)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil2.info("短信验证码已发送");
                        // The string returned by sendMessage is passed to showVerifyCode as the
                        // code; a failure passes the server message to showVerifyError.
                        view.showVerifyCode(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showVerifyError(message);
                    }


                    @Override
                    public void handleError(Throwable e) {
                        RegisterPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 点击完成注册按钮的后执行的效果
     *
     * @param userName  用户昵称
     * @param passWord  用户密码
     * @param cardNumer 身份证号
     */
    public void register(String userName, String passWord, String cardNumer) {
        // The ID card number is sent with the name and password; the response body is ignored, so
        // success only triggers onRegisterSuccess.
        addDisposable(RetrofitClient.getCloudApi().register(userName, passWord, cardNumer)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.onRegisterSuccess();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showRegisterError(message);
                    }


                    @Override
                    public void handleError(Throwable e) {
                        // Unlike the other requests, registration logs the exception message
                        // before the common handling.
                        LogUtil2.error("注册报错信息>>>" + e.getMessage());
                        RegisterPresenter.this.handleError(e);
                    }
                }));
    }
}
