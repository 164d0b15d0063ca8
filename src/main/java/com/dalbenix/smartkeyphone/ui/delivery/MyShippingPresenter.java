/*
 * Presenter for the shipping-order screens. Three show methods relay an item to the ShippingView
 * when one is attached. Four network methods call the cloud API, subscribe an HttpResultObserver
 * that maps success, server failure and transport error onto view calls, and register the
 * subscription through addDisposable. loadShippingList pages with autoId and pageSize and goes
 * through HttpRequest.request with a formatted URL and a TypeToken for the list type. The other
 * three call RetrofitClient directly with the ioMainSingle transformer, and transport errors go to
 * BasePresenter.handleError.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.http.HttpRequest;

import java.util.List;

public class MyShippingPresenter extends BasePresenter<MyShippingContract.ShippingView> {

    public MyShippingPresenter(Context context, MyShippingContract.ShippingView view) {
        super(context, view);
    }

    /**
     * This relay and the two after it make no network call and do nothing when the view is null.
     */
    public void showDetail(final MyDeliveryShippingList item) {
        if (view != null) {
            view.showDetail(item);
        }
    }

    public void showShippingDetail(MyDeliveryShippingList item) {
        if (view != null) {
            view.showShippingDetail(item);
        }
    }

    public void showUpdated(MyDeliveryShippingList item, String price) {
        if (view != null) {
            view.showUpdated(item, price);
        }
    }

    /**
     * Only shippingId is sent, to cancelShippingByDeliveryId. Success and failure each end in a
     * single view call, and the response data is not passed on.
     */
    public void confirmReceipt(String shippingId) {
        addDisposable(RetrofitClient.getCloudApi()
                .cancelShippingByDeliveryId(shippingId)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        MyShippingPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        MyShippingPresenter.this.view.showRefreshed();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MyShippingPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * Sends shippingId and channelType to updateDeliveryPayStatus; the response body is ignored in
     * both outcomes.
     */
    public void cancelShipping(String shippingId, String channelType) {
        addDisposable(RetrofitClient.getCloudApi()
                .updateDeliveryPayStatus(shippingId, channelType)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        MyShippingPresenter.this.view.showError();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        MyShippingPresenter.this.view.onComplete();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MyShippingPresenter.this.handleError(e);
                    }
                }));
    }

    public void loadShippingList(String userId, String type, String autoId, String pageSize) {
        // For example, userId "7", type "1", autoId "0" and pageSize "20" give
        // "getMyDeliveryInformationListByType?userId=7&type=1&autoId=0&pageSize=20".
        String requestUrl = String.format("getMyDeliveryInformationListByType?userId=%1$s&type=%2$s&autoId=%3$s&pageSize=%4$s", userId, type, autoId, pageSize);
        // The observer's first argument is true only when autoId is exactly "0". Any other value,
        // including null, gives false, because the literal is the receiver of equals.
        addDisposable(HttpRequest
                .request(requestUrl, new TypeToken<HttpResult<List<MyDeliveryShippingList>>>() {
                }.getType(), RetrofitClient.getCloudApi().getMyDeliveryInformationListByType(userId, type, autoId, pageSize))
                .subscribeWith(new HttpResultObserver<List<MyDeliveryShippingList>>("0".equals(autoId), requestUrl) {

                    @Override
                    public void onFailure(String msg, String code) {
                        MyShippingPresenter.this.view.showLoading();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MyShippingPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(List<MyDeliveryShippingList> data) {
                        // There is no null check here, so a null list reaches view.showList as is.
                        MyShippingPresenter.this.view.showList(data);
                    }
                }));
    }

    /**
     * The two trailing appPay arguments are always null from this method, and volume and type are
     * passed as strings.
     */
    public void submitShipping(String userId, String shippingId, String shippingAddressId, String contactAddressId, String comId, String volume, String type) {
        addDisposable(RetrofitClient.getCloudApi()
                .appPay(userId, shippingId, shippingAddressId, contactAddressId, comId, volume, type, null, null)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {

                    @Override
                    public void onSuccess(String data) {
                        // A null result string goes into onFailure with "data is empty" and code
                        // "-1", so the view shows its empty state.
                        if (data != null) {
                            MyShippingPresenter.this.view.showMessage(data);
                        } else {
                            onFailure("data is empty", "-1");
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        MyShippingPresenter.this.view.showEmpty();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MyShippingPresenter.this.handleError(e);
                    }
                }));
    }
}
