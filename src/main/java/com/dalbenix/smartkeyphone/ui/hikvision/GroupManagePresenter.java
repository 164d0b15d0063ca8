/*
 * Runs group operations against the cloud API: adding a device to a group, renaming, deleting and
 * creating groups. Each method builds one request, moves it through RxSchedulers.ioMainSingle,
 * subscribes an HttpResultObserver and registers the subscription with addDisposable.
 * Server-reported failures go to a per-operation view callback, and thrown errors go to the
 * inherited handleError. Only deleteGroup sends the MonitorPrefs token.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;
import com.dalbenix.smartkeyphone.util.MonitorPrefs;

/**
 * Some view callbacks serve more than one operation: onGroupRenamed receives results from both
 * renameGroup and addDeviceToGroup, and addDeviceToGroup reports its failures through
 * showLoadError.
 */
public class GroupManagePresenter extends BasePresenter<GroupManageContract.GroupManageView> {

    public GroupManagePresenter(Context context, GroupManageContract.GroupManageView view) {
        super(context, view);
    }


    /**
     * Puts a device into a group. Success reaches onGroupRenamed with the group id.
     */
    public void addDeviceToGroup(final String groupId, String deviceId) {
        addDisposable(RetrofitClient.getCloudApi().addDvrToGroup(groupId, deviceId)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.onGroupRenamed(groupId);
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
     * Renames a group by id without sending a token; on success the view receives the requested
     * name, not a value parsed from the response.
     */
    public void renameGroup(final String groupId, final String groupName) {
        addDisposable(RetrofitClient.getCloudApi().updateVideoGroupName(groupId, groupName)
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

    /**
     * Deletes a group using the token read from MonitorPrefs at call time; onGroupDeleted carries
     * no id, so the view must track which group it asked to delete.
     */
    public void deleteGroup(final String groupId) {
        final String token = MonitorPrefs.getInstance().getToken();
        addDisposable(RetrofitClient.getCloudApi().deleteVideoGroup(token, groupId)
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


    /**
     * Takes the new group's name and the community id it is created under; server-reported
     * failures go to showCreateError.
     */
    public void createGroup(final String groupName, final String communityId) {
        // Sends no token. The created group from the server goes to showGroupDetail.
        addDisposable(RetrofitClient.getCloudApi().addVideoGroup(groupName, communityId)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<EZMonitorGroupEntity.GroupListBean>() {
                    @Override
                    public void onSuccess(EZMonitorGroupEntity.GroupListBean result) {
                        // The result is the group entity parsed from the response, so the screen
                        // shows the group as the server created it rather than only the name that
                        // was sent.
                        view.showGroupDetail(result);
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
