/*
 * Each start fetches the current user's friends on an io thread and replaces the stored normal
 * users with them. Every friend is marked as type 1. Success, failure and error each end by
 * stopping the service with the same startId.
 */
package com.hyphenate.chatui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renvafen.utils.LogUtil2;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * 登录后同步好友：从服务器取好友列表，存为本地联系人
 */
public class ContactsAddService extends Service {

    @Override
    public int onStartCommand(Intent intent, final int flags, final int startId) {
        String userId = UserDataManager.getCurrentUserId();
        // Without a logged-in user there is nothing to fetch, so the service stops at once.
        if (userId == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        RetrofitClient.getCloudApi().getFriendByTUserId(userId)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new HttpResultObserver<List<EaseUser>>() {
                    @Override
                    public void onSuccess(List<EaseUser> friends) {
                        // The old users are deleted even when friends is null, so a null result
                        // leaves the local list empty.
                        UserDataManager.deleteNormalUsers();
                        if (friends != null) {
                            for (EaseUser friend : friends) {
                                friend.setUserType(1);
                                UserDataManager.saveUser(friend);
                                // Dropping the cached entry makes the next lookup read the freshly
                                // saved user.
                                EaseUserUtils.userCache.remove(friend.getTEaseMobID());
                            }
                            LogUtil2.i("同步好友完成>>>>>>" + friends.size());
                        }
                        // stopSelf(startId) stops the service only if no newer start has arrived,
                        // so a later sync is not cut short.
                        stopSelf(startId);
                    }

                    @Override
                    public void onFailure(String errorMessage, String errorCode) {
                        LogUtil2.e("同步好友失败>>>>>>" + errorMessage);
                        stopSelf(startId);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        LogUtil2.e("同步好友异常>>>>>>" + throwable.getMessage());
                        stopSelf(startId);
                    }
                });
        // START_NOT_STICKY means the system does not restart this sync after killing the process.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
