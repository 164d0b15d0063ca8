/*
 * Sends the submit request through the cloud API and reports the result to the view given to the
 * constructor.
 */
package com.hyphenate.chatui.widget.chatrow;

import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class SubmitPresenter implements SubmitContract.Presenter {

    private SubmitContract.View2 view;

    public SubmitPresenter(SubmitContract.View2 view) {
        this.view = view;
    }

    @Override
    public void submit(String orderId, String orderType) {
        // Each outcome maps to one view callback. A success result calls onSuccess, and a failure
        // message goes to showError without its code. A thrown error calls onServerFailure,
        // inherited from FailureCallback.
        RetrofitClient.getCloudApi()
                .thumbsUpGroupActivity(orderId, orderType)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                       view.showError(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        view.onServerFailure();
                    }
                });
    }
}
