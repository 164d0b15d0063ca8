/*
 * Loads the pay categories of a community through CacheManager, keyed by a string built from the
 * community id. The TypeToken hands the cache the full HttpResult-of-list type, and the observer
 * receives the same key with a true flag. Outcomes reach the view as onLoadFailure or
 * onLoadSuccess; thrown errors go to the presenter's handleError.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.LifePayTypeEntity;
import com.dalbenix.smartkeyphone.cache.CacheManager;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 缴纳类别
 */

public class LifePayTypePresenter extends BasePresenter<LifePayTypeContract.View2> {

    public LifePayTypePresenter(Context context, LifePayTypeContract.View2 view) {
        super(context, view);
    }


    /**
     * 获取缴纳类别列表
     *
     * @param communityId 社区ID
     */
    public void loadPayTypes(final String communityId) {
        // The anonymous TypeToken subclass keeps the generic element type at run time, which a
        // plain class literal would erase.
        Type type = new TypeToken<HttpResult<List<LifePayTypeEntity>>>() {
        }.getType();
        // For example, communityId "12" gives the key
        // getEstateCostSubjectListByCommunity?communityId=12. A null id is formatted as "null".
        final String cacheKey = String.format("getEstateCostSubjectListByCommunity?communityId=%1$s", communityId);
        addDisposable(CacheManager.request(cacheKey, type, RetrofitClient.getCloudApi().getEstateCostSubjectListByCommunity(communityId))
                .subscribeWith(
                new HttpResultObserver<List<LifePayTypeEntity>>(true, cacheKey) {
                    @Override
                    public void onFailure(String failureMsg, String failureCode) {
                        view.onLoadFailure(failureMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        LifePayTypePresenter.this.handleError(throwable);
                    }

                    @Override
                    public void onSuccess(List<LifePayTypeEntity> payTypeEntities) {
                        view.onLoadSuccess(payTypeEntities);
                    }
                }));
    }
}
