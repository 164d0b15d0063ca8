/*
 * Fetches one user's activity list from the cloud API and routes the result to the view: the list
 * on success, onLoadFailure on a server-side failure, and thrown errors to the base presenter's
 * handleError.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyActivesList;

import java.util.List;

/**
 * 我的小区活动: type "1" 为我发起的, null 为我参与的
 */
public class MyActivePresenter extends BasePresenter<MyActiveContract.ActiveContentListener> {

    public MyActivePresenter(Context context, MyActiveContract.ActiveContentListener view) {
        super(context, view);
    }

    /**
     * The request is moved onto background and main threads by ioMainSingle, and its subscription
     * goes to addDisposable; type is passed through unchanged.
     */
    public void loadActives(String userId, String type) {
        addDisposable(RetrofitClient.getCloudApi().getMyActivesList(userId, type)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<MyActivesList>>() {
                    @Override
                    public void onSuccess(List<MyActivesList> data) {
                        view.onActivesLoaded(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // The server's message and code are dropped; the view only learns that
                        // loading failed.
                        view.onLoadFailure();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified with MyActivePresenter.this so the call reaches the
                        // presenter's handleError instead of recursing into this observer's own
                        // override.
                        MyActivePresenter.this.handleError(e);
                    }
                }));
    }
}
