/*
 * Drives a FansView for user search: it loads a page of the fans list, searches users by keyword,
 * records a chosen user and sends a follow request. Each network call is composed with the shared
 * ioMainSingle transformer, handed to addDisposable, and mapped to a different view callback.
 * Transport exceptions go to the inherited handleError.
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
 * Description:用户搜索的Presenter层
 */

public class UserSearchPresenter extends BasePresenter<FansContract.FansView> {
    public UserSearchPresenter(Context context, FansContract.FansView view) {
        super(context, view);
    }

    /**
     * 加载用户数据
     */
    public void loadUsers(String fansMethod, int page, String userId) {
        addDisposable(RetrofitClient.getCloudApi().getMyFansList(fansMethod, page, userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<EaseUser>>() {
                    @Override
                    public void onFailure(String message, String code) {
                        // Any server-reported failure is shown as an empty state, and its message
                        // is discarded.
                        view.showEmpty();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        UserSearchPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(List<EaseUser> data) {
                        view.addUsers(data);
                    }
                }));
    }

    /**
     * 选择用户
     *
     * @param easeUser
     */
    public void selectUser(EaseUser easeUser) {
        // Only this method checks view for null. Selecting a user makes no request; it only tells
        // the view to add the user.
        if (view != null) {
            view.addUser(easeUser);
        }
    }

    /**
     * 搜索用户
     *
     * @param keywords
     */
    public void searchUsers(String keywords, int searchWhich, String userId) {
        // Search results go to showUsers, unlike loaded pages, which go to addUsers; a failure
        // shows the server's message.
        addDisposable(RetrofitClient.getCloudApi().getRecommendationsOfTuser(keywords, searchWhich, userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<EaseUser>>() {
                    @Override
                    public void onFailure(String message, String code) {
                        view.showMessage(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        UserSearchPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(List<EaseUser> data) {
                        view.showUsers(data);
                    }
                }));
    }

    public void applyFriend(String userId, EaseUser easeUser, String reason) {
        // Uses the same updateFollowByUserId endpoint as FriendListPresenter.removeFriend, with
        // the reason in the third position. easeUser must be non-null, because its id is read
        // before the request is built.
        addDisposable(RetrofitClient.getCloudApi().updateFollowByUserId(userId, easeUser.getTUserId(), reason)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // On success the same easeUser that was passed in goes to showUser; a
                        // failure only hides loading and shows no message.
                        view.showUser(easeUser);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        UserSearchPresenter.this.handleError(e);
                    }
                }));
    }
}
