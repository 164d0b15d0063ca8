/*
 * Fetches the communities for a code and sends a user id with a community id to
 * updateUserCommunity, reporting each outcome to a SwitchCommunityContract.View2. Both requests
 * are registered with addDisposable, and their error paths go to the presenter's handleError.
 * loadCommunities treats a null response body as a failure, so the view gets either
 * onCommunityLoaded with data or onCommunityLoadFailed.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.CityCommunityBean;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.Observable;

public class CommunityPresenter extends BasePresenter<SwitchCommunityContract.View2> {

    public CommunityPresenter(Context context, SwitchCommunityContract.View2 view) {
        super(context, view);
    }

    public void loadCommunities(String communityId) {
        if (communityId == null) {
            // A null argument falls back to this fixed code for both the URL string and the API
            // call.
            communityId = "0791";
        }
        String url = String.format("getCommunity?cityCode=%1$s", communityId);
        Observable<HttpResult<CityCommunityBean>> observable = RetrofitClient.getCloudApi().getCommunity(communityId);
        // The anonymous TypeToken subclass keeps HttpResult<CityCommunityBean> as a full generic
        // Type, which a plain class literal loses to erasure; HttpRequest.request receives it
        // along with the URL string.
        addDisposable(HttpRequest.request(url, new TypeToken<HttpResult<CityCommunityBean>>() {
        }.getType(), observable).subscribeWith(new HttpResultObserver<CityCommunityBean>(true, url) {
            @Override
            public void onSuccess(CityCommunityBean beanCommunityCurrent) {
                if (beanCommunityCurrent == null) {
                    onFailure("data is empty", "-1");
                } else {
                    view.onCommunityLoaded(beanCommunityCurrent);
                }
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                view.onCommunityLoadFailed();
            }

            @Override
            public void handleError(Throwable throwable) {
                CommunityPresenter.this.handleError(throwable);
            }
        }));
    }

    public void submitRequest(String userId, String communityId) {
        // Unlike loadCommunities, this call skips HttpRequest.request, and onSuccess ignores its
        // argument, so onJoinSuccess does not depend on the response body.
        addDisposable(RetrofitClient.getCloudApi().updateUserCommunity(userId, communityId).compose(RxSchedulers.io_main()).subscribeWith(new HttpResultObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                view.onJoinSuccess();
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                view.onJoinFailure(errorMsg);
            }

            @Override
            public void handleError(Throwable throwable) {
                CommunityPresenter.this.handleError(throwable);
            }
        }));
    }
}
