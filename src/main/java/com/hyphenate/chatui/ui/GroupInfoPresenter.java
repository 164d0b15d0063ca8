/*
 * Presenter that connects a GroupDetailsContract.View2 to cloud API calls for group data. Each
 * network method builds a request through RetrofitClient.getCloudApi(), applies the ioMainSingle
 * transformer, and subscribes with an HttpResultObserver. That observer splits the outcome into
 * onSuccess, onFailure with a server message and result code, and handleError for thrown errors.
 * The method then registers the returned Disposable through addDisposable. The other methods make
 * no request and only forward their arguments to a view callback, and only when a view is
 * attached.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.os.Bundle;

import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.GroupInfoByGroupId;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroupInfoPresenter extends BasePresenter<GroupDetailsContract.View2> {


    /**
     * Passes context and view to BasePresenter, whose view field is read by every callback below.
     */
    public GroupInfoPresenter(Context context, GroupDetailsContract.View2 baseView) {
        super(context, baseView);
    }

    /**
     * Makes no network call; the null check on view turns it into a no-op when no view is
     * attached.
     */
    public void forwardInvite(String groupName, String groupId, String groupIdEase) {
        if (view != null) {
            view.onMembersUpdated(groupName, groupId, groupIdEase);
        }
    }

    public void inviteMember(String userId, String groupId, String groupIdEase) {
        // Sends changeUserGroupCard with the three ids. On success only groupIdEase goes to
        // onGroupDetailsError, and on a server-side failure the message goes to
        // showBlacklistRemoved.
        Disposable disposable = RetrofitClient.getCloudApi().changeUserGroupCard(userId, groupId, groupIdEase)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onGroupDetailsError(groupIdEase);
                    }

                    @Override
                    public void onFailure(String message, String resultCode) {
                        view.showBlacklistRemoved(message);
                    }

                    @Override
                    public void handleError(Throwable cause) {
                        // Qualified with GroupInfoPresenter.this because an unqualified
                        // handleError inside the anonymous observer would call this override
                        // itself and recurse.
                        GroupInfoPresenter.this.handleError(cause);
                    }
                });
        addDisposable(disposable);
    }

    public void loadGroupInfo(String groupId, String groupName) {
        // Requests the group by id and name; a non-null body goes to showGroupInfo, and any
        // failure message goes to openProfile.
        Disposable disposable = RetrofitClient
                .getCloudApi()
                .getGroupByGroupId(groupId, groupName)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<GroupInfoByGroupId>() {
                    @Override
                    public void onSuccess(GroupInfoByGroupId body) {
                        // A successful response with a null body is rerouted to onFailure with a
                        // fixed message and result code "-1", so the view gets openProfile instead
                        // of showGroupInfo(null).
                        if (body == null) {
                            onFailure("获取群组信息为空!", "-1");
                            // Without this return, showGroupInfo would also run with the null body
                            // after the failure path.
                            return;
                        }
                        view.showGroupInfo(body);
                    }

                    @Override
                    public void onFailure(String message, String resultCode) {
                        view.openProfile(message);
                    }

                    @Override
                    public void handleError(Throwable cause) {
                        GroupInfoPresenter.this.handleError(cause);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Forwards the group id and the checked state to setFlag, unchanged and without any request.
     */
    public void updateSetting(String groupId, boolean checked) {
        if (view != null) {
            view.setFlag(groupId, checked);
        }
    }

    /**
     * Hands the bundle to openChatWithBundle as is; it is skipped when no view is attached.
     */
    public void forwardResult(Bundle bundle) {
        if (view != null) {
            view.openChatWithBundle(bundle);
        }
    }

    /**
     * Routes the message to showBlacklistAdded; it is skipped when no view is attached.
     */
    public void notifyError(String message) {
        if (view != null) {
            view.showBlacklistAdded(message);
        }
    }

    /**
     * Hands the bundle to openProfileWithBundle as is; it is skipped when no view is attached.
     */
    public void restoreState(Bundle bundle) {
        if (view != null) {
            view.openProfileWithBundle(bundle);
        }
    }

    public void updateGroupInfo(String groupId, String groupName, String groupDesc, String newName, String newDesc, String groupType, String groupIdEase) {
        // Sends doGroupOperation with the old and new name and description plus groupType.
        // groupIdEase is not part of the request and is passed, together with newName, to
        // showMessageWithTitle on success or showDialog on failure.
        Disposable disposable = RetrofitClient
                .getCloudApi()
                .doGroupOperation(groupId, groupName, groupDesc, newName, newDesc, groupType)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object body) {
                        view.showMessageWithTitle(newName, groupIdEase);
                    }

                    @Override
                    public void onFailure(String message, String resultCode) {
                        view.showDialog(message, newName, groupIdEase);
                    }

                    @Override
                    public void handleError(Throwable cause) {
                        GroupInfoPresenter.this.handleError(cause);
                    }
                });
        addDisposable(disposable);
    }

    public void renameGroup(String groupId, String newName, String groupIdEase) {
        // doOnNext runs GroupNameChangeConsumer on each emitted response before the observer sees
        // it, so local caches are renamed only when the response reports success. Then showMessage
        // or onNameSaved tells the view the outcome.
        final Disposable disposable = (Disposable) RetrofitClient
                .getCloudApi()
                .changeGroupName(groupId, newName, groupIdEase)
                .doOnNext(GroupNameChangeConsumer.create(groupId, newName))
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object body) {
                        view.showMessage(newName);
                    }

                    @Override
                    public void onFailure(String message, String resultCode) {
                        view.onNameSaved(message);
                    }

                    @Override
                    public void handleError(Throwable cause) {
                        GroupInfoPresenter.this.handleError(cause);
                    }
                });
        addDisposable(disposable);
    }

    public void uploadGroupPhoto(String id, File file) {

        // File.length() returns 0 for a missing file, so a zero here can mean the path does not
        // exist rather than an empty photo.
        LogUtil2.debug("文件大小: " + file.length());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // 文本字段
        builder.addFormDataPart("groupId", id);

        // 文件字段
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file part is named "photo", takes the file's own name as its filename and is
        // labelled multipart/form-data, and it sits alongside the "groupId" text part in one form.
        builder.addFormDataPart("photo", file.getName(), body);

        // 构造请求的参数
        List<MultipartBody.Part> parts = builder.build().parts();

        // Sends only the built parts list; success calls onRefreshDone with no data, and a failure
        // message goes to openChat.
        Disposable disposable = (Disposable) RetrofitClient.getCloudApi().uploadGroupHeaderImage(parts)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object body) {
                        view.onRefreshDone();
                    }

                    @Override
                    public void onFailure(String message, String resultCode) {
                        view.openChat(message);
                    }

                    @Override
                    public void handleError(Throwable cause) {
                        GroupInfoPresenter.this.handleError(cause);
                    }
                });
        addDisposable(disposable);
    }
}
