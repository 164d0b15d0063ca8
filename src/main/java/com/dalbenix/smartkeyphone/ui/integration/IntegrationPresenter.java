/*
 * Fetches one page of points records for an IntegrationView and sends the outcome back to it.
 * requestIntegrationDetail passes its six arguments unchanged to the cloud API's
 * getIntegrationDetailedByUserId. It composes the call with RxSchedulers.ioMainSingle and
 * subscribes a HttpResultObserver that splits the outcome into a result, a failure response or a
 * thrown error. The subscription is then registered with addDisposable.
 */
package com.dalbenix.smartkeyphone.ui.integration;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.IntegrationDetailedByUserId;

import io.reactivex.disposables.Disposable;

/**
 * 功能: 积分明细Presenter
 */

public class IntegrationPresenter extends BasePresenter<IntegrationContract.IntegrationView> {

    public IntegrationPresenter(Context context, IntegrationContract.IntegrationView view) {
        super(context, view);
    }

    /**
     * 获取积分信息
     *
     * @param userId            用户ID
     * @param pageSize          分页大小
     * @param lastAutoId        最后一个自动id
     * @param integrationRecord 类型
     */
    public void requestIntegrationDetail(String userId, String pageSize, String lastAutoId,
                                  boolean isMoreRequest, String integrationRecord, boolean loading) {
        Disposable subscribe = RetrofitClient.getCloudApi().getIntegrationDetailedByUserId(userId, pageSize, lastAutoId, isMoreRequest, integrationRecord, loading)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<IntegrationDetailedByUserId>() {
                    @Override
                    public void onSuccess(IntegrationDetailedByUserId result) {
                        // A null body counts as a failure, so the view never receives null in
                        // showIntegrationDetail.
                        if (result == null) {
                            view.onRequestFailed();
                        } else {
                            view.showIntegrationDetail(result);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // The message and code are dropped; the view only learns that the request
                        // failed.
                        view.onRequestFailed();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Thrown errors go to BasePresenter's handleError instead of
                        // onRequestFailed.
                        IntegrationPresenter.this.handleError(e);
                    }
                });

        // Hands the subscription to the base presenter's addDisposable along with every other
        // request it makes.
        addDisposable(subscribe);
    }

}
