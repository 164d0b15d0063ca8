/*
 * Saves a new remark for a room through the cloud API's updateBuildingNickName call and reports to
 * an UpdateRoomRemarkView: onSuccess, showError with the message, or the base presenter's
 * handleError for thrown errors.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class UpdateRoomRemarkPresenter extends BasePresenter<UpdateRoomRemarkContract.UpdateRoomRemarkView> {
    public UpdateRoomRemarkPresenter(Context context, UpdateRoomRemarkContract.UpdateRoomRemarkView view) {
        super(context, view);
    }

    public void updateRoomRemark(String token, String roomId, String roomRemark) {
        // The three strings go to the API as given. subscribeWith returns the same observer, which
        // is what addDisposable receives.
        addDisposable(RetrofitClient.getCloudApi().updateBuildingNickName(token, roomId, roomRemark)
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
                        // Qualified with the outer class, since a bare handleError would call this
                        // observer's own method again.
                        UpdateRoomRemarkPresenter.this.handleError(e);
                    }
                }));
    }
}
