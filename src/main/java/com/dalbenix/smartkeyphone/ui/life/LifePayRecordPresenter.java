/*
 * Loads a user's pay records for a view. The single method passes its five arguments unchanged to
 * getPaymentRecordList, applies RxSchedulers.ioMainSingle, and registers the subscription through
 * addDisposable. A failure result's message goes to onLoadFailure, thrown errors go to the base
 * presenter's handleError, and the record list goes to onLoadSuccess.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.LifePayRecordList;

import java.util.List;

/**
 * 缴费记录
 */

public class LifePayRecordPresenter extends BasePresenter<LifePayRecordContract.View2> {

    public LifePayRecordPresenter(Context context, LifePayRecordContract.View2 view) {
        super(context, view);
    }

    /**
     * 获取缴费记录
     */
    public void loadPayRecords(String userId, int reqType, String data, String autoId, String communityId) {
        // No CacheManager is involved here, unlike the type and notice presenters, so each call
        // issues a fresh request.
        addDisposable(RetrofitClient.getCloudApi().getPaymentRecordList(userId, reqType, data, autoId, communityId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<LifePayRecordList>>() {
                    @Override
                    public void onFailure(String failureMsg, String failureCode) {
                        view.onLoadFailure(failureMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // The qualified call is needed because this observer overrides handleError
                        // itself; an unqualified call would recurse into the override.
                        LifePayRecordPresenter.this.handleError(throwable);
                    }

                    @Override
                    public void onSuccess(List<LifePayRecordList> records) {
                        view.onLoadSuccess(records);
                    }
                }));
    }
}
