/*
 * Drives the device settings screen: each public method starts one asynchronous request and
 * reports its outcome to the view through the matching contract callback. The version comes from
 * the EZ SDK through DeviceVersionObservable, while rename, delete and photo uploads go to the
 * cloud API from RetrofitClient. Every request passes through RxSchedulers.ioMainSingle and is
 * consumed by an HttpResultObserver. Server-reported failures reach a method-specific error
 * callback, and thrown errors go to the inherited handleError, except in loadDeviceVersion. The
 * rename and delete calls read the token from MonitorPrefs when the method is called.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;

import com.renvafen.utils.LogUtil2;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.util.MonitorPrefs;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The view used in the callbacks comes from BasePresenter; the two upload methods check it for
 * null before calling it, and the other methods call it directly.
 */
public class DeviceSettingPresenter extends BasePresenter<DeviceSettingContract.DeviceSettingView> {

    public DeviceSettingPresenter(Context context, DeviceSettingContract.DeviceSettingView view) {
        super(context, view);
    }

    /**
     * DeviceVersionObservable emits one HttpResult per subscription, so one version callback
     * arrives per call unless the SDK throws.
     */
    public void loadDeviceVersion(String deviceId) {
        // The version comes from the EZ SDK, not the cloud API. Thrown errors are printed and
        // reported through showVersionError, and a null version arrives as a result without
        // SUCCESS status.
        addDisposable((Disposable) Observable.create(DeviceVersionObservable.create(deviceId))
                .compose(RxSchedulers.<HttpResult<EZDeviceVersion>>ioMainSingle())
                .subscribeWith(new HttpResultObserver<EZDeviceVersion>() {
                    @Override
                    public void onSuccess(EZDeviceVersion data) {
                        view.showDeviceVersion(data);
                    }

                    @Override
                    public void onFailure(String errInfo, String errCode) {
                        view.showVersionError(errInfo);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        e.printStackTrace();
                        // e.getMessage() can be null, and showVersionError then receives null.
                        view.showVersionError(e.getMessage());
                    }
                })
        );
    }

    /**
     * Posts the image file as a multipart form with a videoId field followed by a photo part, then
     * reports onVideoUploaded or showVideoUploadError.
     */
    public void uploadVideo(String videoId,File mHeadIconFile) {
        // File.length() returns 0 for a file that does not exist, so a zero in this log means a
        // missing or empty file.
        LogUtil2.log("文件大小: " + mHeadIconFile.length());

        // A null videoId becomes an empty string, so the videoId field is sent even when no id is
        // known.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("videoId", videoId==null?"":videoId);
        // The whole file becomes the part body, labelled with the multipart/form-data content type
        // rather than an image type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mHeadIconFile);
        // The file's own name is sent as the part's filename.
        builder.addFormDataPart("photo", mHeadIconFile.getName(), requestBody);
        // The body is built only to take its parts, because updateVideoPhoto receives the list of
        // parts rather than one request body.
        List<MultipartBody.Part> parts = builder.build().parts();

        RetrofitClient.getCloudApi().updateVideoPhoto(parts)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Skips the callback when the presenter's view reference is null at the
                        // time the result arrives.
                        if (view != null) {
                            view.onVideoUploaded();
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        if (view != null) {
                            view.showVideoUploadError(message);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Thrown errors go to the presenter-wide handler, not to
                        // showVideoUploadError.
                        DeviceSettingPresenter.this.handleError(e);
                    }
                });
    }

    /**
     * Renames a DVR through updateDvrName; on success onNameSaved receives the name passed in, not
     * one taken from the response.
     */
    public void saveDeviceName(final String deviceId, final String name) {
        // Read once per call, so the request uses the token stored at the moment the method runs.
        final String token = MonitorPrefs.getInstance().getToken();
        addDisposable(RetrofitClient.getCloudApi().updateDvrName(token, deviceId, name)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.onNameSaved(name);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showNameError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        DeviceSettingPresenter.this.handleError(e);
                    }
                }));
    }
    /**
     * Deletes the DVR with the current token; onDeviceDeleted takes no id, so the screen must know
     * which device it asked to remove.
     */
    public void deleteDevice(final String deviceId) {
        final String token = MonitorPrefs.getInstance().getToken();
        addDisposable(RetrofitClient.getCloudApi().deleteDvr(token, deviceId)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.onDeviceDeleted();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showDeleteError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        DeviceSettingPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * Uses the same form layout as uploadVideo, but with a deviceId field, posts it to
     * updateDevicePhoto and reports through onFileUploaded or showUploadError.
     */
    public void uploadDevicePhoto(final String deviceId, File file) {
        LogUtil2.log("文件大小: " + file.length());
        // 创建 RequestBody，用于封装 构建RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("deviceId", deviceId==null?"":deviceId);

        // OkHttp reads the file content when the request body is written, so the file has to still
        // exist when the request is actually sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("photo", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        RetrofitClient.getCloudApi().updateDevicePhoto(parts)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        if (view != null) {
                            view.onFileUploaded();
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        if (view != null) {
                            view.showUploadError(message);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        DeviceSettingPresenter.this.handleError(e);
                    }
                });
    }

    /**
     * Renames through updateVideoName rather than updateDvrName and reports through onNameUpdated
     * and showUpdateError, so it and saveDeviceName reach different endpoints and different view
     * callbacks.
     */
    public void updateDeviceName(final String deviceId, final String name) {
        final String token = MonitorPrefs.getInstance().getToken();
        addDisposable(RetrofitClient.getCloudApi().updateVideoName(token, deviceId, name)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.onNameUpdated(name);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showUpdateError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        DeviceSettingPresenter.this.handleError(e);
                    }
                }));
    }
}
