/*
 * Sends the given token, idCard and roomId to the server's verifyBuildOwnerByBuildId call and
 * reports the outcome to a VerifyIdentityOwnerView: onSuccess, showError with the message, or the
 * base presenter's handleError.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class VerifyIdentityOwnerPresenter extends BasePresenter<VerifyIdentityOwnerContract.VerifyIdentityOwnerView> {
    public VerifyIdentityOwnerPresenter(Context context, VerifyIdentityOwnerContract.VerifyIdentityOwnerView view) {
        super(context, view);
    }

    public void verifyOwner(String token, String idCard, String roomId) {
        // The response body is ignored; only which callback fires matters. subscribeWith returns
        // this same observer, so it is the object addDisposable receives.
        addDisposable(RetrofitClient.getCloudApi().verifyBuildOwnerByBuildId(token, idCard, roomId)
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
                        // call this observer's own method again.
                        VerifyIdentityOwnerPresenter.this.handleError(e);
                    }
                }));
    }
}
