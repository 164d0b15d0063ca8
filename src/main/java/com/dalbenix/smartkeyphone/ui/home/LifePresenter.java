/*
 * Loads life home data for a community and pushes the outcome to a LifeContract.LifeView.
 * loadLifeHomeData builds a request string, a Gson type and an observer, then subscribes the
 * observer to HttpRequest.request and registers the result with addDisposable.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.LifeHomeData;
import com.dalbenix.smartkeyphone.http.HttpRequest;

import java.lang.reflect.Type;

public class LifePresenter extends BasePresenter<LifeContract.LifeView> {

    public LifePresenter(Context context, LifeContract.LifeView view) {
        super(context, view);
    }

    public void loadLifeHomeData(String communityId) {
        // Example: communityId "42" gives "getLifeListDataV2?userId=42". This string is passed
        // both to the observer and to HttpRequest.request.
        String url = String.format("getLifeListDataV2?userId=%1$s", communityId);
        // The anonymous TypeToken subclass keeps the generic type HttpResult<LifeHomeData>
        // available to Gson at runtime.
        Type type = new TypeToken<HttpResult<LifeHomeData>>() {
        }.getType();
        HttpResultObserver<LifeHomeData> observer = new HttpResultObserver<LifeHomeData>(true, url) {
            @Override
            public void onSuccess(LifeHomeData lifeHomeData) {
                // A null payload is routed through onFailure, so the view shows its empty state
                // instead of receiving null.
                if (lifeHomeData == null) {
                    onFailure("data is empty", "-1");
                    return;
                }

                view.showLifeHomeData(lifeHomeData);
            }

            @Override
            public void onFailure(String msg, String code) {
                view.showEmpty();
            }

            @Override
            public void handleError(Throwable error) {
                // Thrown errors go to the presenter's own handleError, not to showEmpty.
                LifePresenter.this.handleError(error);
            }
        };
        addDisposable(HttpRequest.request(url, type, RetrofitClient.getCloudApi().getLifeListDataV2(communityId))
                .subscribeWith(observer));
    }
}
