/*
 * Presenter for a collection list screen: each method sends one request through RetrofitClient's
 * cloud API and reports the result to the MyCollectViewListener view given at construction. Both
 * subscriptions are handed to addDisposable. Transport errors go to the presenter's own
 * handleError, not to the view, while server-side failures reach the view through its failure
 * callbacks.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyCollectList;

import java.util.List;

public class MyCollectPresenter extends BasePresenter<MyCollectContract.MyCollectViewListener> {

    public MyCollectPresenter(Context context, MyCollectContract.MyCollectViewListener view) {
        super(context, view);
    }

    /**
     * Fetches the collection list for the given user, state and community; on a server failure
     * only the message reaches the view, and the code is dropped.
     */
    public void loadCollectList(String userId, int state, String communityId) {

        addDisposable(RetrofitClient.getCloudApi().getMyCollectList(userId, state, communityId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<MyCollectList>>() {

                    @Override
                    public void onFailure(String message, String code) {
                        view.onGetCollectListFailure(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MyCollectPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(List<MyCollectList> data) {
                        view.onGetCollectListSuccess(data);

                    }
                }));

    }

    /**
     * Sends the user, demand id and status to the collection endpoint; whatever status is sent,
     * the view hears back through its cancel-collect callbacks, and a failure passes it no
     * message.
     */
    public void collectItem(String userId, String demandId, String status) {

        addDisposable(RetrofitClient.getCloudApi().postCollectionShop(userId, demandId, status)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onFailure(String message, String code) {
                        view.onCancelCollectFailure();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MyCollectPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        view.onCancelCollectSuccess();

                    }
                }));

    }


}
