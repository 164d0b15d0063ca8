/*
 * Sends a gate order to the server for the room-operation screen and reports the outcome to a
 * RoomOperationView: onSuccess, showError with the message, or the base presenter's handleError
 * for thrown errors.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class ChangeGateOrderPresenter extends BasePresenter<RoomOperationContract.RoomOperationView> {
    public ChangeGateOrderPresenter(Context context, RoomOperationContract.RoomOperationView view) {
        super(context, view);
    }

    public void changeGateOrder(String token, String gateIds, String gateNames) {
        // Uses the cloud API's bindIndoorMachine call with token, gateIds and gateNames as given.
        // The response body is ignored.
        addDisposable(RetrofitClient.getCloudApi().bindIndoorMachine(token, gateIds, gateNames)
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
                        // The outer-class qualifier is needed because a bare handleError would
                        // call this observer's own method.
                        ChangeGateOrderPresenter.this.handleError(e);
                    }
                }));
    }
}
