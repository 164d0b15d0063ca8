/*
 * Changes a gate's nickname or photo on the server and reports back to an UpdateGateNameView. Both
 * requests share one outcome path: onSuccess on success, showError with the server message on
 * failure, and the base presenter's handleError for thrown errors. Because of this, the view
 * cannot tell which request finished.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateGateNamePresenter extends BasePresenter<UpdateGateNameContract.UpdateGateNameView> {
    public UpdateGateNamePresenter(Context context, UpdateGateNameContract.UpdateGateNameView view) {
        super(context, view);
    }

    public void updateGateName(String token, String gateId, String gateName) {
        addDisposable(RetrofitClient.getCloudApi().updateGateMachineNickName(token, gateId, gateName)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object result) {
                        view.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showError(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified with the outer class, because a bare handleError would call
                        // this observer's own method recursively.
                        UpdateGateNamePresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * Uploads a new photo for the gate as the form fields tUserId and gateMachineId and the file
     * part "photo".
     */
    public void uploadGatePhoto(String userId, String gateId, File photo) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("tUserId", userId)
                .addFormDataPart("gateMachineId", gateId)
                .addFormDataPart("photo", photo.getName(), RequestBody.create(MediaType.parse("image/*"), photo))
                .build();
        // Only the body's parts are passed, so the API receives the three parts as a list rather
        // than the built body itself.
        addDisposable(RetrofitClient.getCloudApi().uploadGateMachinePhoto(body.parts())
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object result) {
                        view.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showError(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        UpdateGateNamePresenter.this.handleError(e);
                    }
                }));
    }
}
