/*
 * Fetches friend lists and sends friend requests through the cloud API, composing each call with
 * RxSchedulers.ioMainSingle before subscribing an HttpResultObserver. Before the view sees a
 * fetched list, UserListResultConsumer replaces the local user cache with it. Each subscription is
 * registered with addDisposable. Thrown errors go to the presenter's inherited handleError, while
 * onFailure messages go to the view's search or add error display.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class FriendVerifyPresenter extends BasePresenter<FriendVerifyContract.FriendVerifyView> {
    public FriendVerifyPresenter(Context context, FriendVerifyContract.FriendVerifyView view) {
        super(context, view);
    }

    /**
     * The communityId argument goes unchanged to getFriendByTUserId.
     */
    public void loadContacts(String communityId) {
        // doOnNext sits before the scheduler composition and the observer, so any HttpResult that
        // reaches it replaces the local cache before onSuccess, including results the observer
        // then treats as failures.
        Disposable observer = RetrofitClient.getCloudApi()
                .getFriendByTUserId(communityId)
                .doOnNext(UserListResultConsumer.getInstance())
                .compose(RxSchedulers.<HttpResult<List<EaseUser>>>ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<EaseUser>>() {
                    @Override
                    public void onSuccess(List<EaseUser> list) {
                        view.showContacts(list);
                    }

                    @Override
                    public void onFailure(String errMsg, String code) {
                        view.showSearchError(errMsg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        FriendVerifyPresenter.this.handleError(e);
                    }
                });
        // The disposable is registered the same way in addFriend, so both kinds of request are
        // tracked by the base presenter.
        addDisposable(observer);
    }

    /**
     * 发送添加朋友的请求
     */
    public void addFriend(String userId, String toProvinceId, String message, String phoneNum) {
        // All four arguments go to the API unchanged; the response data is ignored, and the view
        // only learns whether the call succeeded or failed.
        Disposable observer = RetrofitClient.getCloudApi()
                .addOrUpdateOrDeleteFriend(userId, toProvinceId, message, phoneNum)
                .compose(RxSchedulers.<HttpResult<Object>>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onFailure(String errMsg, String code) {
                        view.showAddError(errMsg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        FriendVerifyPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        view.onAddSuccess();
                    }
                });
        addDisposable(observer);
    }

    /**
     * Appends to the caller's list instead of returning a new one, so existing entries stay and a
     * second call adds duplicates. Every cached user whose map key is not on the Hyphenate
     * blacklist is added, then the whole list, old entries included, is sorted.
     */
    public void addNonBlacklistedUsers(List<EaseUser> resultUsers) {
        Iterator<Map.Entry<String, EaseUser>> iterator = UserDataManager.getUserMap().entrySet().iterator();
        // The blacklist is read once before the loop, and each contains check scans the whole
        // list, so the cost grows with cached users times blacklisted names.
        List<String> blacklist = EMClient.getInstance().contactManager().getBlackListUsernames();
        while (iterator.hasNext()) {
            Map.Entry<String, EaseUser> entry = iterator.next();
            if (!blacklist.contains(entry.getKey())) {
                resultUsers.add(entry.getValue());
            }
        }
        com.hyphenate.easeui.utils.EaseUserUtils.sortUsers(resultUsers);
    }
}
