/*
 * Sends IC card requests to the TTLock cloud API through RetrofitClient and passes each outcome to
 * the ICCardView. Each public method builds the API observable, composes it with
 * RxSchedulers.ioMainSingle and subscribes a TTLockResultObserver. In that observer, onSuccess and
 * onFailure call view methods, and handleError goes to the presenter's own handleError. The
 * resulting Disposable is handed to addDisposable from BasePresenter. The methods share no state
 * beyond the inherited view, and each request carries its own accessToken and date, so calls need
 * no order.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.TTLockResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;
import com.dalbenix.smartkeyphone.bean.TTLockICCardList;

import io.reactivex.Observable;

public class ICCardListPresenter extends BasePresenter<ICCardContract.ICCardView> {

    public ICCardListPresenter(Context context, ICCardContract.ICCardView view) {
        super(context, view);
    }

    /**
     * Fetches one page of cards for lockId; pageNo, pageSize and date are sent exactly as given,
     * with no checks or defaults.
     */
    public void loadICCards(String accessToken, int lockId, int pageNo, int pageSize, long date) {
        Observable<TTLockICCardList> observable = RetrofitClient.getTTLockApi()
                .getICCardList(accessToken, lockId, pageNo, pageSize, date)
                .compose(RxSchedulers.<TTLockICCardList>ioMainSingle());
        TTLockResultObserver<TTLockICCardList> disposableObserver = new TTLockResultObserver<TTLockICCardList>() {
            @Override
            public void onSuccess(TTLockICCardList result) {
                // handleResult is a plain method on this anonymous observer, not an override, so
                // the success path ends in view.onGetICCardListSuccess.
                handleResult(result);
            }

            public void handleResult(TTLockICCardList result) {
                view.onGetICCardListSuccess(result);
            }

            @Override
            public void onFailure(String msg, int errCode) {
                // Only msg reaches the view; errCode is dropped.
                view.onGetICCardListFailure(msg);
            }

            @Override
            public void handleError(Throwable e) {
                // The qualifier is required: the observer has its own handleError, so an
                // unqualified call would recurse into this same method.
                ICCardListPresenter.this.handleError(e);
            }
        };
        // subscribeWith returns the observer itself as a Disposable, and addDisposable gives it to
        // BasePresenter along with the presenter's other subscriptions.
        addDisposable(observable.subscribeWith(disposableObserver));
    }

    /**
     * Sends the card given by cardId to the authorize endpoint; on failure the server message goes
     * to the view, and errCode is ignored.
     */
    public void authorizeKey(String accessToken, int lockId, int cardId, long date) {
        Observable<TTLockHttpResult> observable = RetrofitClient.getTTLockApi()
                .authorizeICCard(accessToken, lockId, cardId, date)
                .compose(RxSchedulers.<TTLockHttpResult>ioMainSingle());
        TTLockResultObserver<TTLockHttpResult> disposableObserver = new TTLockResultObserver<TTLockHttpResult>() {
            @Override
            public void onSuccess(TTLockHttpResult result) {
                view.onDeleteSuccess();
            }

            @Override
            public void onFailure(String msg, int errCode) {
                view.onDeleteFailure(msg);
            }

            @Override
            public void handleError(Throwable e) {
                ICCardListPresenter.this.handleError(e);
            }
        };
        addDisposable(observable.subscribeWith(disposableObserver));
    }

    /**
     * Identifies the card by a String cardNumber plus cardName; startDate and endDate are
     * forwarded unchanged, and the outcome goes to onClearSuccess or onConnectFailure.
     */
    public void updateKeyPeriod(String accessToken, int lockId, String cardNumber, String cardName, long startDate, long endDate, long date) {
        Observable<TTLockHttpResult> observable = RetrofitClient.getTTLockApi()
                .updateICCardPeriod(accessToken, lockId, cardNumber, cardName, startDate, endDate, date)
                .compose(RxSchedulers.<TTLockHttpResult>ioMainSingle());
        TTLockResultObserver<TTLockHttpResult> disposableObserver = new TTLockResultObserver<TTLockHttpResult>() {
            @Override
            public void onSuccess(TTLockHttpResult result) {
                view.onClearSuccess();
            }

            @Override
            public void onFailure(String msg, int errCode) {
                view.onConnectFailure(msg);
            }

            @Override
            public void handleError(Throwable e) {
                ICCardListPresenter.this.handleError(e);
            }
        };
        addDisposable(observable.subscribeWith(disposableObserver));
    }

    /** Tells the cloud the card's period changed on the lock. */
    public void changeCardPeriod(String accessToken, int lockId, long cardNumber, long startDate, long endDate, long date) {
        // Unlike updateKeyPeriod, the card number is a long and no name is sent; the request is
        // built and subscribed in one chain and reports through the same two view callbacks.
        addDisposable(RetrofitClient.getTTLockApi()
                .changeICCardPeriod(accessToken, lockId, cardNumber, startDate, endDate, date)
                .compose(RxSchedulers.<TTLockHttpResult>ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult result) {
                        view.onClearSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int errCode) {
                        view.onConnectFailure(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        ICCardListPresenter.this.handleError(e);
                    }
                }));
    }
}
