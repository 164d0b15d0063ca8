/*
 * Loads community data for the neighbor screen from the cloud API and pushes it to the
 * FindNeighborView. Both load methods follow the same pattern. The request runs through
 * RxSchedulers.ioMainSingle and its subscription is registered with addDisposable. An
 * HttpResultObserver then splits the outcome into success, server-side failure and thrown error,
 * and the last is forwarded to the presenter's handleError. The two loads are independent and can
 * be issued in either order.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.NumOfPeopleInCommunity;

import java.util.List;

/**
 * FindNeighborPresenter
 */

public class FindNeighborPresenter extends BasePresenter<FindNeighborContract.FindNeighborView> {

    public FindNeighborPresenter(Context appContext, FindNeighborContract.FindNeighborView view) {
        super(appContext, view);
    }

    public void loadNumOfPeople(String userId) {
        addDisposable(RetrofitClient.getCloudApi().getNumOfPeopleInCommunity(userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<NumOfPeopleInCommunity>() {
                    @Override
                    public void onSuccess(NumOfPeopleInCommunity communityResult) {
                        // A null body counts as a failure and is routed through onFailure, so the
                        // view gets showLoadError instead of a null object.
                        if (communityResult == null){
                            onFailure("data is empty","-1");
                        }else {
                            view.showNumOfPeople(communityResult);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage, String errorCode) {
                        // Both message and code are ignored here; the view only learns that the
                        // count failed to load.
                        view.showLoadError();
                    }

                    @Override
                    public void handleError(Throwable t) {
                        FindNeighborPresenter.this.handleError(t);
                    }
                }));
    }

    /**
     * All four arguments are passed to getNeighborV2 unchanged.
     */
    public void loadNeighbors(String userId, String communityId, String sortId, int searchSide) {
        addDisposable(RetrofitClient.getCloudApi().getNeighborV2(userId, communityId, sortId, searchSide)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<EaseUser>>() {
                    @Override
                    public void onSuccess(List<EaseUser> neighbors) {
                        view.showNeighbors(neighbors);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        // Unlike loadNumOfPeople, this path shows the server's message. On success
                        // the list goes to showNeighbors without any null or empty check.
                        view.showMessage(msg);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        FindNeighborPresenter.this.handleError(t);
                    }
                }));
    }
}
