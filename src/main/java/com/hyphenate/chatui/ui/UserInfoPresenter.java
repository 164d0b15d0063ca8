/*
 * Loads a user by passing the username to getTUserByPhone and reports the outcome to a
 * ProfileDataListener. The request goes through the ioMainSingle transformer and an
 * HttpResultObserver. Its success, failure and error paths lead to onUserLoaded, onLoadFailed and
 * the presenter's handleError. The Disposable is registered through addDisposable.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends BasePresenter<UserProfileCallback.ProfileDataListener> {


    public UserInfoPresenter(Context context, UserProfileCallback.ProfileDataListener baseView) {
        super(context, baseView);
    }

    public void loadUser(String username) {
        Disposable disposable = RetrofitClient.getCloudApi().getTUserByPhone(username)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser body) {
                        // A null body counts as failure: onFailure gets a fixed message and code
                        // "-1", so the listener receives onLoadFailed rather than a null user.
                        if (body == null) {
                            onFailure("不存在此用户!", "-1");
                            return;
                        }
                        view.onUserLoaded(body);
                    }

                    @Override
                    public void onFailure(String message, String resultCode) {
                        view.onLoadFailed(message);
                    }

                    @Override
                    public void handleError(Throwable cause) {
                        UserInfoPresenter.this.handleError(cause);
                    }
                });
        addDisposable(disposable);
    }



}
