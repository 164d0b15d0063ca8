/*
 * Sends three cloud API requests (request a code, check a code, register) and reports each outcome
 * to the VerifyView. Each request is composed with RxSchedulers.ioMainSingle() and subscribed with
 * an HttpResultObserver, and its subscription is passed to addDisposable. A server-reported
 * failure reaches a view method with its message, while a thrown error goes to the presenter's own
 * handleError.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class VerifyPresenter extends BasePresenter<VerifyContract.VerifyView> {

    public VerifyPresenter(Context context, VerifyContract.VerifyView view) {
        super(context, view);
    }

    //获取验证码
    public void requestCode(String mobile, String unionId, int type) {
        // The observer captures type and passes it back unchanged to both view callbacks, so the
        // view gets the same number it sent.
        addDisposable(RetrofitClient.getCloudApi().shouldNoticeMeWhenTheGuyGoHome(mobile, unionId, type).compose(RxSchedulers.ioMainSingle()).subscribeWith(new HttpResultObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                view.onSuccessWithCode(type);
            }

            @Override
            public void onFailure(String msg, String code) {
                // Only msg reaches the view; the failure's code string is dropped.
                view.onSuccessWithMessage(msg, type);
            }

            @Override
            public void handleError(Throwable throwable) {
                // The call is qualified with VerifyPresenter.this so that it reaches the
                // presenter's handleError; unqualified, it would resolve to this observer's own
                // override and call itself.
                VerifyPresenter.this.handleError(throwable);
            }
        }));
    }

    //验证验证码

    /**
     * 验证验证码，type 原样传回回调
     *
     * @param mobile 电话
     * @param code   验证码
     * @param type   类型
     */
    public void verifyCode(String mobile, String code, int type) {
        addDisposable(RetrofitClient.getCloudApi().shouldNoticeTheGuyWhenIGoHome(mobile, code, type).compose(RxSchedulers.ioMainSingle()).subscribeWith(new HttpResultObserver<Object>() {

            @Override
            public void onSuccess(Object object) {
                // A successful check calls onError with the type; the failure path below goes to
                // onErrorWithCode.
                view.onError(type);
            }

            @Override
            public void onFailure(String msg, String code) {
                // Inside this anonymous class, the observer's code parameter shadows the method's
                // code argument; neither one is sent to the view.
                view.onErrorWithCode(msg, type);
            }

            @Override
            public void handleError(Throwable throwable) {
                VerifyPresenter.this.handleError(throwable);
            }
        }));
    }

    //注册
    public void register(String mobile, String code, String password, String unionId) {
        // This request has no type, so the view learns only that it succeeded or gets the failure
        // message.
        addDisposable(RetrofitClient.getCloudApi().addOrUpdateOrDeleteFriend(mobile, code, password, unionId).compose(RxSchedulers.ioMainSingle()).subscribeWith(new HttpResultObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                view.onSuccess();

            }

            @Override
            public void onFailure(String msg, String code) {
                view.onErrorMessage(msg);
            }

            @Override
            public void handleError(Throwable throwable) {
                VerifyPresenter.this.handleError(throwable);
            }
        }));
    }
}
