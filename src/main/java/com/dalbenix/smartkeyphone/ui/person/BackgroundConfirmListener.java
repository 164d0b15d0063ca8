/*
 * Sends personal-profile edits to the cloud API and reports each outcome to the bound
 * UserInfoView. Each public method builds one request, composes it with RxSchedulers.ioMainSingle,
 * subscribes a HttpResultObserver and registers that subscription through addDisposable. In every
 * observer, onSuccess and onFailure call a view callback specific to that method, while
 * handleError delegates to the presenter's inherited handleError. The methods share only the view
 * reference held by BasePresenter and need no particular call order.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.event.UserInfoUpdateEvent;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料的Presenter: 头像, 姓名/昵称/性别/身份证/手机号, 个性签名, 生日.
 * UserInfoFragment 按这些回调名处理结果: onUpdateSuccess/showMessage 为头像成功/失败,
 * onInfoUpdated/showError 为资料成功/失败, showCodeError/showUserError 为签名成功/失败,
 * showUpdateError/showCodeSuccess 为生日成功/失败.
 */
public class BackgroundConfirmListener extends BasePresenter<UserInfoContract.UserInfoView> {

    /**
     * Context and view are handed to BasePresenter, which supplies the view field that every
     * observer below calls.
     */
    public BackgroundConfirmListener(Context context, UserInfoContract.UserInfoView view) {
        super(context, view);
    }

    public void uploadAvatar(String userId, File file) {
        // The form carries a text part tUserId and a file part photo, named after the file;
        // updateTUserPhoto receives only the parts list, not the built body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("tUserId", userId)
                .addFormDataPart("photo", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
        addDisposable(RetrofitClient.getCloudApi().updateTUserPhoto(builder.build().parts())
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The Object payload is dropped because the view only needs to know the
                        // upload finished.
                        view.onUpdateSuccess();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showMessage(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified with the outer class because an unqualified handleError(e)
                        // here would resolve to this observer's own method and call itself.
                        BackgroundConfirmListener.this.handleError(e);
                    }
                }));
    }

    /**
     * Only the field of the given type is non-null; the view gets back an event of that type.
     */
    public void updateUserInfo(String userId, int type, String name, String nickName, String sex,
                               String identityCard, String phone) {
        // The event echoes the arguments rather than the server reply, and the observer below
        // captures it.
        UserInfoUpdateEvent event = new UserInfoUpdateEvent();
        event.type = type;
        event.name = name;
        event.nickname = nickName;
        event.sex = sex;
        event.identityCard = identityCard;
        event.phone = phone;
        // The type value is never sent to the server; it only travels back to the view inside the
        // locally built event.
        addDisposable(RetrofitClient.getCloudApi().updateUserDetail(userId, name, nickName, sex, identityCard, phone)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<UserInfoUpdateEvent>() {
                    @Override
                    public void onSuccess(UserInfoUpdateEvent data) {
                        // The server's data argument is ignored, so the view sees exactly the
                        // values that were submitted.
                        view.onInfoUpdated(event);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        BackgroundConfirmListener.this.handleError(e);
                    }
                }));
    }

    public void updateSign(String userId, String sign) {
        addDisposable(RetrofitClient.getCloudApi().sign(userId, sign)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // On success the view receives the signature string that was sent, not
                        // anything taken from the response.
                        view.showCodeError(sign);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the server's message reaches the view; the code argument is not
                        // used.
                        view.showUserError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        BackgroundConfirmListener.this.handleError(e);
                    }
                }));
    }

    public void updateBirthday(String userId, String birthday) {
        addDisposable(RetrofitClient.getCloudApi().updateUserBirthday(userId, birthday)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The view gets the birthday string that was submitted, since the response
                        // payload is discarded.
                        view.showUpdateError(birthday);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the failure message is passed on; the error code is dropped.
                        view.showCodeSuccess(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        BackgroundConfirmListener.this.handleError(e);
                    }
                }));
    }
}
