/*
 * Runs cheque-account requests through RetrofitClient's cloud API: it loads a user's accounts and
 * saves a new or edited account. Each request is subscribed with an HttpResultObserver. A success
 * result goes to the matching view callback, server failure text goes to a view callback, and
 * thrown errors go to the presenter's inherited handleError. Each subscription is registered
 * through addDisposable from BasePresenter. onAccountAdded and onAccountUpdated make no request;
 * they only relay an account to the view.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyChequeAccount;

import java.util.List;

public class ChequeAccountPresenter extends BasePresenter<ChequeAccountContract.ChequeAccountView> {

    public ChequeAccountPresenter(Context context, ChequeAccountContract.ChequeAccountView view) {
        super(context, view);
    }

    /**
     * Relays only when view is non-null. With a null view the account is dropped.
     */
    public void onAccountAdded(MyChequeAccount account) {
        if (view != null) {
            view.onAccountAdded(account);
        }
    }

    public void onAccountUpdated(MyChequeAccount account) {
        if (view != null) {
            view.onAccountUpdated(account);
        }
    }

    public void loadAccounts(String userID, String companyCode) {
        // subscribeWith returns the same observer instance it was given, and that instance is what
        // addDisposable receives.
        addDisposable(RetrofitClient.getCloudApi().getMyAccount(userID, companyCode)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<MyChequeAccount>>() {

                    @Override
                    public void onSuccess(List<MyChequeAccount> myChequeAccountList) {
                        // The list is handed on as received, with no null or empty check here.
                        view.onAccountsLoaded(myChequeAccountList);
                    }

                    @Override
                    public void onFailure(String desc, String code) {
                        view.onDeleteSuccess(desc);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // The call is qualified with ChequeAccountPresenter.this so that it
                        // reaches the presenter's handleError. Unqualified, it would resolve to
                        // this observer method and call itself forever.
                        ChequeAccountPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * All six values go to updateChequeAccount in the same order. The update page sends
     * accountState "0" with a null accountId to create an account, and "2" with the existing id to
     * edit one.
     */
    public void saveAccount(String userId, String accountState, String accountType, String account, String accountName, String accountId) {
        addDisposable(RetrofitClient.getCloudApi()
                .updateChequeAccount(userId, accountState, accountType, account, accountName, accountId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {

                    @Override
                    public void onSuccess(String data) {
                        view.onSubmitSuccess(data);
                    }

                    @Override
                    public void onFailure(String desc, String code) {
                        // The failure message is passed as the text. The edit page shows it, or a
                        // default message if it is null.
                        view.onSubmitFailure(desc);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        ChequeAccountPresenter.this.handleError(e);
                    }
                }));
    }
}
