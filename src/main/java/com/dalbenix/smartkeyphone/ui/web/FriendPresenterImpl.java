/*
 * Looks up one friend record on the cloud API by a user ID and a friend ID and reports the result
 * to a WebContract.FriendView. A null result goes down the same failure path as a failure reported
 * by the server. Thrown errors are split by current connectivity.
 */
package com.dalbenix.smartkeyphone.ui.web;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ConnectivityUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class FriendPresenterImpl implements WebContract.FriendPresenter {
    private WebContract.FriendView view;
    private Context context;

    public FriendPresenterImpl(WebContract.FriendView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void queryFriend(String userId, String friendId) {
        LogUtil2.log("userId: " + userId + " friendId: " + friendId);
        RetrofitClient.getCloudApi().getFriendByIds(userId, friendId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser friend) {
                        if (null == friend) {
                            // A successful response with no user becomes a failure with code -1,
                            // so the view gets one failure callback for both cases.
                            onFailure("找不到这个人!", "-1");
                        } else {
                            view.getFriendByTUserIdAndFriendTUserIdSuccess(friend);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.getFriendByTUserIdAndFriendTUserIdFailure(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // Connectivity is checked when the error arrives: with a network the error
                        // is reported as a server failure, without one as a network failure.
                        if (ConnectivityUtil.isNetworkAvailable(context)) {
                            view.onServerFailure();
                        } else {
                            view.onNetworkFailure();
                        }
                    }
                });
    }
}
