/*
 * Fetches a user's follow list and updates a follow relation through the cloud API, and routes
 * each outcome to a FriendListView. Both requests are composed with the shared ioMainSingle
 * scheduler transformer, and each subscription is handed to addDisposable. Failures reported by
 * the server go to view-specific error callbacks, while transport exceptions go to the inherited
 * handleError.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

import java.util.List;

/**
 * Description:好友列表模块的 Presenter实现类
 */

public class FriendListPresenter extends BasePresenter<FriendListContract.FriendListView> {
    public FriendListPresenter(Context context, FriendListContract.FriendListView view) {
        super(context, view);
    }

    /**
     * 加载好友列表
     */
    public void loadFriends(String easeUserId, int page, String userId) {
        addDisposable(RetrofitClient.getCloudApi()
                .getMyFollowList(easeUserId, page, userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<EaseUser>>() {
                    @Override
                    public void onFailure(String message, String code) {
                        // A server-reported failure only shows the list error; the message and
                        // code are dropped.
                        view.showListError();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        FriendListPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(List<EaseUser> data) {
                        view.showUsers(data);
                    }
                }));
    }

    /**
     * Sends updateFollowByUserId with the given sort value; the response body is ignored, so the
     * view learns only success or error.
     */
    public void removeFriend(String userId, String fansUerId, String sort) {
        addDisposable(RetrofitClient.getCloudApi().updateFollowByUserId(userId, fansUerId, sort)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.onActionSuccess();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.onActionError();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        FriendListPresenter.this.handleError(e);
                    }
                }));
    }
}
