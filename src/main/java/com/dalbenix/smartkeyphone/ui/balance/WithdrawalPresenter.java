/*
 * Submits a withdrawal of an amount to an account, with a remark, through goWithdrawal. The
 * response body is typed Object and discarded, so success is signalled with no data. Server
 * failure text goes to onWithdrawalError, and thrown errors go to the inherited handleError.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class WithdrawalPresenter extends BasePresenter<WithdrawalContract.WithdrawalView> {

    public WithdrawalPresenter(Context context, WithdrawalContract.WithdrawalView view) {
        super(context, view);
    }

    public void submitWithdrawal(String userId, String accountId, String amount, String remark) {
        addDisposable(RetrofitClient.getCloudApi().goWithdrawal(userId, accountId, amount, remark)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        view.onWithdrawalSuccess();
                    }

                    @Override
                    public void onFailure(String desc, String code) {
                        view.onWithdrawalError(desc);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified with WithdrawalPresenter.this; unqualified, the call would
                        // resolve to this method and recurse.
                        WithdrawalPresenter.this.handleError(e);
                    }
                }));
    }
}
