/*
 * Runs the two sign requests for SignContract.SignView: sign posts the user's sign-in, and
 * loadSignHome fetches the page data through CacheManager. Each subscription is registered with
 * addDisposable and handled by an HttpResultObserver. The observer passes a non-null result to the
 * view's success callback, turns a null result into onFailure with "data is empty" and code "-1",
 * and forwards throwables to the presenter's handleError.
 */
package com.dalbenix.smartkeyphone.ui.sign;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.UserSign;
import com.dalbenix.smartkeyphone.bean.UserSignHome;
import com.dalbenix.smartkeyphone.cache.CacheManager;

import java.lang.reflect.Type;

public class SignPresenter extends com.dalbenix.smartkeyphone.base.BasePresenter<SignContract.SignView> {

    public SignPresenter(Context context, SignContract.SignView signView) {
        super(context, signView);
    }

    // 签到接口
    public void sign(String userId) {
        addDisposable(RetrofitClient.getCloudApi()
                .userSign(userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<UserSign>() {

                    @Override
                    public void onSuccess(UserSign data) {
                        if (data != null) {
                            view.onSignSuccess(data);
                        } else {
                            // A null bean becomes a failure, so the view gets onSignFailure("data
                            // is empty") and never a null UserSign.
                            onFailure("data is empty", "-1");
                        }
                    }

                    @Override
                    public void onFailure(String message, String errorCode) {
                        view.onSignFailure(message);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // The qualified call reaches the presenter's handleError; an unqualified
                        // call here would resolve to this override and call itself.
                        SignPresenter.this.handleError(throwable);
                    }

                }));
    }

    // 获取签到首页数据
    public void loadSignHome(String userId) {
        // The key is built from the userId, so userId "42" gives "getUserSignHome?userId=42"; it
        // is passed both to CacheManager.request and to the observer.
        String key = String.format("getUserSignHome?userId=%1$s", userId);
        // The anonymous TypeToken subclass keeps the full generic type HttpResult<UserSignHome>,
        // which a class literal would lose to erasure.
        Type type = new TypeToken<HttpResult<UserSignHome>>() {
        }.getType();
        addDisposable(CacheManager
                .<UserSignHome>request(key, type, RetrofitClient.getCloudApi().userSignIndex(userId))
                .subscribeWith(new HttpResultObserver<UserSignHome>(true, key) {

                    @Override
                    public void onSuccess(UserSignHome data) {
                        if (data != null) {
                            view.onSignHomeLoaded(data);
                        } else {
                            onFailure("data is empty", "-1");
                        }
                    }

                    @Override
                    public void onFailure(String message, String errorCode) {
                        view.onSignHomeFailure(message);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        SignPresenter.this.handleError(throwable);
                    }

                }));
    }
}
