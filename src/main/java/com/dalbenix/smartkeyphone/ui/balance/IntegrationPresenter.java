/*
 * Loads two things for one user through RetrofitClient's cloud API: the UserIntegration record,
 * via showWalletMessage, and a page of MyWalletDetail rows, via loadWalletDetails. Each result
 * goes to its own view method. Server failure text goes to showError for the first request and to
 * the view's showWalletMessage for the second. Thrown errors go to the inherited handleError. Both
 * subscriptions are registered with addDisposable.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyWalletDetail;
import com.dalbenix.smartkeyphone.bean.UserIntegration;

import java.util.List;

public class IntegrationPresenter extends BasePresenter<IntegrationContract.IntegrationView> {

    public IntegrationPresenter(Context context, IntegrationContract.IntegrationView view) {
        super(context, view);
    }

    /**
     * This fetches the integration record. The result arrives in the view's showIntegration, and
     * the view's showWalletMessage is not called on this path.
     */
    public void showWalletMessage(String user) {
        addDisposable(RetrofitClient.getCloudApi().getUserIntegration(user)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<UserIntegration>() {

                    @Override
                    public void onSuccess(UserIntegration integration) {
                        view.showIntegration(integration);
                    }

                    @Override
                    public void onFailure(String desc, String code) {
                        view.showError(desc);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified so that the presenter's handleError runs, rather than this
                        // overriding method calling itself.
                        IntegrationPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * status, rowNum and pageNum are passed to getTransferRecord unchanged as strings. The caller
     * chooses the page, and each returned page goes whole to showWalletDetails.
     */
    public void loadWalletDetails(String user, String status, String rowNum, String pageNum) {
        addDisposable(RetrofitClient.getCloudApi().getTransferRecord(user, status, rowNum, pageNum)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<MyWalletDetail>>() {

                    @Override
                    public void onSuccess(List<MyWalletDetail> myWalletDetailList) {
                        view.showWalletDetails(myWalletDetailList);
                    }

                    @Override
                    public void onFailure(String desc, String code) {
                        // A server failure message goes to showWalletMessage. Thrown errors go to
                        // the presenter's handleError.
                        view.showWalletMessage(desc);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        IntegrationPresenter.this.handleError(e);
                    }
                }));
    }
}
