package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;
import com.dalbenix.smartkeyphone.util.MonitorPrefs;

/**
 * Group requests. Every subscription is registered with addDisposable, and thrown errors go to the
 * base handleError.
 */
public class GroupManagePresenter extends BasePresenter<GroupManageContract.GroupManageView> {

    public GroupManagePresenter(Context context, GroupManageContract.GroupManageView view) {
        super(context, view);
    }


    public void loadGroupDetail(String groupId, String deviceId) {
        addDisposable(RetrofitClient.getCloudApi().getGroupDetail(groupId,deviceId)
                .compose(RxSchedulers.<EZMonitorGroupEntity.GroupListBean>ioMainSingle())
                .subscribeWith(new HttpResultObserver<EZMonitorGroupEntity.GroupListBean>() {
                    @Override
                    public void onSuccess(EZMonitorGroupEntity.GroupListBean result) {
                        // A null body becomes a load error with code "-1", so showGroupDetail
                        // never receives null.
                        if(result==null){
                            onFailure("data is empty","-1");
                        }else {
                            view.showGroupDetail(result);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showLoadError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        GroupManagePresenter.this.handleError(e);
                    }
                })
        );
    }

    /**
     * Takes the name before the id, while createGroup takes the id before the name. Swapping them
     * still compiles, since both are strings.
     */
    public void renameGroup(final String groupName, final String groupId) {
        // Sends no token, unlike deleteGroup. onGroupRenamed receives the requested name, not
        // server data.
        addDisposable(RetrofitClient.getCloudApi().renameGroup(groupName, groupId)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.onGroupRenamed(groupName);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showRenameError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        GroupManagePresenter.this.handleError(e);
                    }
                }));
    }

    public void deleteGroup(final String groupId) {
        // The token is read from MonitorPrefs on each call.
        final String token = MonitorPrefs.getInstance().getToken();
        addDisposable(RetrofitClient.getCloudApi().deleteGroup(token, groupId)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.onGroupDeleted();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showDeleteError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        GroupManagePresenter.this.handleError(e);
                    }
                }));
    }


    public void createGroup(final String communityId, final String groupName) {
        // Sends no token. onGroupCreated gets the requested name because the server result is
        // ignored.
        addDisposable(RetrofitClient.getCloudApi().createGroup(communityId, groupName)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.onGroupCreated(groupName);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showCreateError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        GroupManagePresenter.this.handleError(e);
                    }
                }));
    }
}
