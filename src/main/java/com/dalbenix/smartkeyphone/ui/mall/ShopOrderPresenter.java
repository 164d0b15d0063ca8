/*
 * Requests order status, details, urging and cancellation by order id and maps each outcome to a
 * view call. Each method builds one Single from RetrofitClient, applies ioMainSingle, and
 * subscribes an HttpResultObserver whose onSuccess and onFailure drive the view. The methods share
 * no state of their own besides what BasePresenter holds, so they can be called in any order.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyOrderStatusList;
import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;

import java.util.List;

/**
 * Presenter for the order details and status screens. Every request is registered through
 * addDisposable, and transport errors go to the shared handleError.
 */
public class ShopOrderPresenter extends BasePresenter<MyOrderDetailsContract.MyOrderDetailsView> {
    public ShopOrderPresenter(Context context, MyOrderDetailsContract.MyOrderDetailsView view) {
        super(context, view);
    }

    /**
     * A failure shows the server description through showMessage.
     */
    public void loadStatusList(String que) {
        addDisposable(RetrofitClient.getInstance()
        .getOrderStatusListByOrderId(que)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new HttpResultObserver<List<MyOrderStatusList>>(){

            @Override public void onFailure(String desc, String code) {
                view.showMessage(desc);
            }

            @Override public void handleError(Throwable throwable) {
                ShopOrderPresenter.this.handleError(throwable);
            }

            @Override public void onSuccess(List<MyOrderStatusList> data) {
                // A null list yields showMessage(null) instead of showStatusList.
                if (data==null)view.showMessage(null);else{
                    view.showStatusList(data);
                }
            }
        }));
    }

    /**
     * Sends que to urgeOrderByOrderId. Success only hides the loading indicator and ignores the
     * response string, while a failure is shown as a details error.
     */
    public void deleteOrder(String que) {
        addDisposable(RetrofitClient.getInstance()
        .urgeOrderByOrderId(que)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String data) {
                view.hideLoading();
            }

            @Override
            public void onFailure(String desc, String code) {
                view.showDetailsError(desc);
            }

            @Override
            public void handleError(Throwable e) {
                ShopOrderPresenter.this.handleError(e);
            }
        }));
    }

    /**
     * On success the view switches to its empty state and the response text is unused. Failures go
     * to the status error display, not the details one.
     */
    public void cancelOrder(String que) {
        addDisposable(RetrofitClient.getInstance()
                .cancelOrderByOrderId(que)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.showEmpty();
                    }

                    @Override
                    public void onFailure(String desc, String code) {
                        view.showStatusError(desc);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        ShopOrderPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * A null body and a failure both call showLoading; only a non-null body reaches showDetails.
     */
    public void loadOrderDetails(String que) {
        addDisposable(RetrofitClient.getInstance()
                .getOrderDetailsByOrderId(que)
                        .compose(RxSchedulers.ioMainSingle())
                        .subscribeWith(new HttpResultObserver<ShopOrderDetailsByOrderId>() {
                            @Override
                            public void onSuccess(ShopOrderDetailsByOrderId withData) {
                                if (withData == null){
                                    view.showLoading();}
                                else {
                                    view.showDetails(withData);
                                }
                            }

                            @Override
                            public void onFailure(String desc, String code) {
                                view.showLoading();
                            }

                            @Override
                            public void handleError(Throwable e) {
                                ShopOrderPresenter.this.handleError(e);
                            }
                        }));
    }

}
