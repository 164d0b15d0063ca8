/*
 * Fetches the user's points total through the cloud API's getUserIntegration for a WalletView. It
 * composes the call with RxSchedulers.ioMainSingle, routes the result or the failure response to
 * the view, and sends thrown errors to the base presenter.
 */
package com.dalbenix.smartkeyphone.ui.integration;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.UserIntegration;

import io.reactivex.disposables.Disposable;

/**
 * 功能: 钱包 Presenter
 */

public class WalletPresenter extends BasePresenter<WalletContract.WalletView> {


    public WalletPresenter(Context context, WalletContract.WalletView view) {
        super(context, view);
    }

    /***
     * 获取钱包信息
     * @param userId        用户Id
     */
    public void requestWallet(String userId){
        Disposable subscribe = RetrofitClient.getCloudApi().getUserIntegration(userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<UserIntegration>() {
                    @Override
                    public void onSuccess(UserIntegration result) {
                        // Unlike IntegrationPresenter, a null result is passed on as is, so
                        // showWallet has to check for null itself.
                        view.showWallet(result);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // The message and code are dropped; the view only learns that the wallet
                        // request failed.
                        view.onWalletFailed();
                    }

                    @Override
                    public void handleError(Throwable e) {
                      WalletPresenter.this.handleError(e);
                    }
                });

        // Registers the subscription with the base presenter, as IntegrationPresenter does for its
        // requests.
        addDisposable(subscribe);
    }
}
