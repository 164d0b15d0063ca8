/*
 * Loads a user's groups for the group-pick view. For type "0" it first shows the locally cached
 * groups. It then fetches from the cloud API, stores the response through GroupListLoadConsumer,
 * and shows the fresh list once the observer receives it. The subscription is registered through
 * addDisposable from BasePresenter.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

public class GroupListPresenter extends BasePresenter<GroupPickContract.GroupPickView> {

    public GroupListPresenter(Context context, GroupPickContract.GroupPickView view) {
        super(context, view);
    }

    public void loadGroups(String cname, String cnum, String type) {
        // For type "0", show the cached groups before the request completes
        if ("0".equals(type)) {
            // The cache is shown only when non-empty, so an empty cache leaves the view unchanged
            // until the request finishes.
            List<MyGroupListByUserId> groups = UserDataManager.getRecentGroups();
            if (CommonUtils.isListNotEmpty(groups)) {
                // A null view here returns from loadGroups before any request is sent. With an
                // empty cache this check is skipped and the request still goes out.
                if(view == null){
                    return;
                }
                view.showGroups(groups);
            }
        }
        // doOnNext is placed before compose, so each response is stored ahead of the observer.
        // With type "0" the table is cleared and refilled before onSuccess shows the same groups.
        addDisposable(
                RetrofitClient.getCloudApi().getGroupListByUserId(cname, cnum, type)
                        .doOnNext(GroupListLoadConsumer.create(type))
                        .compose(RxSchedulers.<HttpResult<List<MyGroupListByUserId>>>ioMainSingle())
                        .subscribeWith(new HttpResultObserver<List<MyGroupListByUserId>>() {
                            @Override
                            public void onFailure(String msg, String code) {
                                // The view gets the failure message, not the code.
                                view.showError(msg);
                            }

                            @Override
                            public void handleError(Throwable t) {
                                // Stream errors go to the presenter's own handleError, not to the
                                // view's showError.
                                GroupListPresenter.this.handleError(t);
                            }

                            @Override
                            public void onSuccess(List<MyGroupListByUserId> groups) {
                                view.showGroups(groups);
                            }
                        })
        );
    }

}
