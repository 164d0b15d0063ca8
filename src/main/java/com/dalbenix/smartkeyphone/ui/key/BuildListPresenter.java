/*
 * Fetches the buildings for a community from the cloud API and reports them to a BuildListContract
 * view. Any failure reply is shown as the empty state, while thrown errors go to the shared
 * handling in BasePresenter.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.BuildListByCommunityId;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Describe:中间Presenter
 */
public class BuildListPresenter extends BasePresenter<BuildListContract.BuildListView> {

    public BuildListPresenter(Context mContext, BuildListContract.BuildListView view) {
        super(mContext, view);
    }

    public void loadBuildList(String communityName, String communityId, String address, String userId) {
        Disposable disposable = RetrofitClient.getCloudApi()
                .getBuildListByParentId(communityName, communityId, address, userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<BuildListByCommunityId>>() {
                    @Override
                    public void onSuccess(List<BuildListByCommunityId> buildListByCommunityId) {
                        view.showBuildList(buildListByCommunityId);
                    }

                    @Override
                    public void onFailure(String errorMessage, String stateCode) {
                        // The error message and state code are dropped, so every failure reply
                        // ends in the same empty state.
                        view.showNoBuildList();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified with the outer class because an unqualified call here would
                        // bind to this observer's own handleError and recurse without end.
                        BuildListPresenter.this.handleError(e);
                    }
                });
        // Hands the subscription to BasePresenter's addDisposable, as every request method in
        // these presenters does.
        addDisposable(disposable);
    }
}
