/*
 * Sends lock-password requests to the remote lock API and passes each outcome to the
 * password-management view. Every method works the same way. It builds the request and applies the
 * RxSchedulers transformer. It then subscribes a TTLockResultObserver whose onSuccess and
 * onFailure call matching view callbacks, while thrown errors go to the base presenter's
 * handleError. Each subscription is handed to addDisposable. loadPwdList also writes the fetched
 * list to the local database before the view receives it.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.password;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.TTLockResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TTLockAllPwdList;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;

public class PwdManagePresenter extends BasePresenter<PwdManageContract.PwdManageView> {

    public PwdManagePresenter(Context context, PwdManageContract.PwdManageView view) {
        super(context, view);
    }

    /**
     * Requests a new password for the lock, with date as the request timestamp. The response
     * object is not read, and the failure code is dropped. The view hears the outcome only through
     * onDeleteSuccess or onDeleteFailure(msg).
     */
    public void addPwd(String accessToken, int lockId, int pwdType, int addType,
        long date) {
        addDisposable(RetrofitClient.getTTLockApi().addPwd(accessToken, lockId, pwdType, addType, date)
            .compose(RxSchedulers.<TTLockHttpResult>ioMainSingle())
            .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
              @Override
              public void onSuccess(TTLockHttpResult t) {
                view.onDeleteSuccess();
              }

              @Override
              public void onFailure(String msg, int code) {
                view.onDeleteFailure(msg);
              }

              @Override
              public void handleError(Throwable e) {
                // The qualified call reaches the presenter's own handleError; an unqualified
                // handleError(e) here would call this override again and recurse.
                PwdManagePresenter.this.handleError(e);
              }
            }));
    }


    public void loadPwdList(String accessToken, int lockId, int pageNo, int pageSize, long date) {
        // doOnNext sits before compose, so SaveAllPwdConsumer replaces the stored rows before the
        // result reaches onSuccess. If saving throws, the stream errors instead of delivering the
        // list.
        addDisposable(RetrofitClient.getTTLockApi().getPwdList(accessToken, lockId, pageNo, pageSize, date)
                .doOnNext(SaveAllPwdConsumer.getInstance())
                .compose(RxSchedulers.<TTLockAllPwdList>ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockAllPwdList>() {
                    @Override
                    public void onSuccess(TTLockAllPwdList t) {
                        onPwdListLoaded(t);
                    }

                    // Helper on the anonymous observer, used only by onSuccess, that forwards the
                    // loaded list to the view unchanged.
                    public void onPwdListLoaded(TTLockAllPwdList pwdList){
                        view.onPwdListLoaded(pwdList);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onLoadFailure(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        PwdManagePresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * Sends a change request with a string keyboard password id and a start/end window, but
     * without the date timestamp that changePwdPeriod sends. The outcome is reported through the
     * view's onClearSuccess and onClearFailure.
     */
    public void changePwd(String accessToken, int lockId, String keyboardPwdId,
                          long startDate, long endDate) {
        addDisposable(RetrofitClient.getTTLockApi().changePwd(accessToken, lockId, keyboardPwdId,
                startDate, endDate)
                .compose(RxSchedulers.<TTLockHttpResult>ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult t) {
                        view.onClearSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onClearFailure(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        PwdManagePresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * Changes the validity window of one keyboard password (an int id here), with date as the
     * request timestamp.
     */
    public void changePwdPeriod(String accessToken, int lockId, int keyboardPwdId, long startDate, long endDate, long date) {
        addDisposable(RetrofitClient.getTTLockApi().changePwdPeriod(accessToken, lockId, keyboardPwdId, startDate, endDate, date)
                .compose(RxSchedulers.<TTLockHttpResult>ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult t) {
                        // The view gets back the same startDate and endDate that were sent, not
                        // values read from the response; the observer captures them as effectively
                        // final parameters.
                        view.onPeriodChanged(startDate, endDate);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onPeriodChangeFailure(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        PwdManagePresenter.this.handleError(e);
                    }
                }));
    }
}
