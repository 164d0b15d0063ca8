/*
 * Changes the login password using the old one. changePassword sends the user id with the old and
 * new passwords through the cloud API, runs the request on an IO thread and delivers the result on
 * the main thread. Success reaches view.onSuccess and a server failure reaches view.onFailure with
 * its message. Thrown errors go to the presenter's own handleError instead of the view.
 * addDisposable ties the request to the presenter's lifetime.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

/**
 * 用旧密码修改登录密码
 */
public class ChangePwdPresenter extends BasePresenter<RenameTextConsumer.MyOrderView> {

    public ChangePwdPresenter(Context context, RenameTextConsumer.MyOrderView view) {
        super(context, view);
    }

    public void changePassword(String userId, String oldPassword, String newPassword) {
        addDisposable(RetrofitClient.getCloudApi().updateTUserPasswordByOldPassword(userId, oldPassword, newPassword)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.onSuccess();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // The server's code is dropped; only the message reaches the view.
                        view.onFailure(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        ChangePwdPresenter.this.handleError(e);
                    }
                }));
    }
}
