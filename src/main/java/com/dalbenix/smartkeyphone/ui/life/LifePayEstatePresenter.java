/*
 * Issues the estate-fee network requests for the life-pay estate screen and reports their outcomes
 * to the View2 held by BasePresenter. Each method builds a Retrofit request, applies
 * RxSchedulers.ioMainSingle through compose, subscribes an HttpResultObserver and hands the
 * subscription to addDisposable. Loading and searching share the same view callbacks, while
 * payment submission reports through its own. Thrown errors in all three requests go to the
 * presenter's handleError.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;

import java.util.List;

public class LifePayEstatePresenter extends BasePresenter<LifePayEstateContract.View2> {

    public LifePayEstatePresenter(Context paramContext, LifePayEstateContract.View2 paramView) {
        super(paramContext, paramView);
    }

    /**
     * Fetches the estate pay list for one argument; the list reaches onLoadSuccess as delivered,
     * with no empty-list check here.
     */
    public void loadEstates(String paramString) {
        addDisposable(
            RetrofitClient.getInstance().getEstatePayInfo(paramString).compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<LifePayEstateEntity>>() {

                    @Override
                    public void handleError(Throwable paramAnonymousThrowable) {
                        // Qualified with LifePayEstatePresenter.this so the presenter's
                        // handleError runs instead of recursing into this override.
                        LifePayEstatePresenter.this.handleError(paramAnonymousThrowable);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Only the message reaches the view; the code is dropped.
                        view.onLoadFailure(msg);
                    }

                    @Override
                    public void onSuccess(List<LifePayEstateEntity> paramAnonymousList) {
                        view.onLoadSuccess(paramAnonymousList);
                    }

                }));
    }

    /**
     * Queries the room cost list with two arguments and reports through the same onLoadSuccess and
     * onLoadFailure as loadEstates, so the view cannot tell which request a result came from.
     */
    public void searchEstates(String paramString1, String paramString2) {
        addDisposable(
            RetrofitClient.getInstance().getRoomEstateCostList(paramString1, paramString2).compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<LifePayEstateEntity>>() {
                    @Override public void handleError(Throwable paramAnonymousThrowable) {
                        LifePayEstatePresenter.this.handleError(paramAnonymousThrowable);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.onLoadFailure(msg);
                    }

                    @Override
                    public void onSuccess(List<LifePayEstateEntity> paramAnonymousList) {
                        view.onLoadSuccess(paramAnonymousList);
                    }

                }));
    }

    /**
     * Sends eight string arguments plus a fixed null ninth to appPay; a non-null string result is
     * passed to the view as the pay parameters.
     */
    public void submitPayment(String paramString1, String paramString2, String paramString3, String paramString4,
                       String paramString5, String paramString6, String paramString7, String paramString8) {
        addDisposable(RetrofitClient.getInstance().appPay(paramString1, paramString2, paramString3, paramString4, paramString5,
                paramString6, paramString7, paramString8, null)
                    .compose(RxSchedulers.ioMainSingle())
                    .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String paramAnonymousString) {
                        // a missing result is reported as a failed submission
                        if (paramAnonymousString == null) {
                            // Routed through this observer's own onFailure, so a null result
                            // reaches the view's onPayFailure with this fixed message, just like a
                            // server failure; the -1 code is dropped there.
                            onFailure("提交支付信息失败，请重试!", "-1");
                        } else {
                            view.onPayParamsReceived(paramAnonymousString);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Payment failures go to onPayFailure rather than onLoadFailure, which
                        // keeps them apart from list-loading errors.
                        view.onPayFailure(msg);
                    }

                    @Override
                    public void handleError(Throwable paramAnonymousThrowable) {
                        LifePayEstatePresenter.this.handleError(paramAnonymousThrowable);
                    }
                }));
    }

}
