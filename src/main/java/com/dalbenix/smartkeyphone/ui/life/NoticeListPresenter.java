/*
 * Requests one page of announcements through CacheManager and routes the outcome to the view. The
 * cache key combines user id, cursor and community id, so each page is cached under its own key.
 * reqType and reqData are sent to the API but left out of the key. The observer's first flag is
 * true only for the first page, where the cursor is "0".
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.PagingAnnouncement;
import com.dalbenix.smartkeyphone.cache.CacheManager;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 公告列表
 */

public class NoticeListPresenter extends BasePresenter<NoticeListContract.View2> {

    public NoticeListPresenter(Context context, NoticeListContract.View2 view) {
        super(context, view);
    }


    /**
     * 公告列表
     *
     * @param userId      用户id
     * @param reqType     请求类型
     * @param lastAutoId  上个公告id
     * @param reqData     请求数据值
     * @param communityId 社区id
     */
    public void requestAnnouncements(String userId, int reqType, String lastAutoId, String reqData, String communityId) {
        // For example, user "u1", cursor "0" and community "c9" give
        // getPagingAnnouncement2?userId=u1&autoId=0&communityId=c9.
        final String cacheKey = String.format("getPagingAnnouncement2?userId=%1$s&autoId=%2$s&communityId=%3$s", userId, lastAutoId, communityId);
        Type type = new TypeToken<HttpResult<List<PagingAnnouncement>>>() {
        }.getType();
        addDisposable(CacheManager.request(cacheKey, type,
                RetrofitClient.getCloudApi().getPagingAnnouncement(userId, reqType, lastAutoId, reqData, communityId))
                .subscribeWith(
                new HttpResultObserver<List<PagingAnnouncement>>("0".equals(lastAutoId), cacheKey) {
                    @Override
                    public void onFailure(String failureMsg, String failureCode) {
                        view.onLoadFailure(failureMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // The qualified call is needed because the observer overrides handleError
                        // itself; an unqualified call would recurse.
                        NoticeListPresenter.this.handleError(throwable);
                    }

                    @Override
                    public void onSuccess(List<PagingAnnouncement> announcements) {
                        view.onLoadSuccess(announcements);
                    }
                }));
    }
}
