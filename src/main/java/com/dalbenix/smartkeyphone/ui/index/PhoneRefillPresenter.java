/*
 * Runs the phone refill screen's requests: listing goods by type, creating an order, then paying
 * it by order number. Each request is subscribed on the spot and its Disposable handed to
 * addDisposable. Results go to one view method per stage and outcome, with server failures split
 * into showGoodsError, onOrderError and onPayError. Throwables from any stage go to the
 * presenter's inherited handleError.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.JsonUtil;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.CreatePhoneRefillOrder;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

import java.util.List;

public class PhoneRefillPresenter extends BasePresenter<PhoneRefillContract.PhoneRefillView> {
    public PhoneRefillPresenter(Context context, PhoneRefillContract.PhoneRefillView view) {
        super(context, view);
    }

    public void loadRefillGoods(String type) {
        final String post = "microRecharg/listRechargeGoods";
        // For type "1" the path is microRecharg/listRechargeGoods?type=1; the same string is
        // passed to HttpRequest.request and to the observer.
        String relativeApi = String.format(post + "?type=%1$s", type);
        // Unlike the two calls below, this one goes through HttpRequest.request with a TypeToken
        // carrying the generic HttpResult<List<...>> type, and no ioMainSingle compose is applied.
        addDisposable(HttpRequest.request(relativeApi,
                new TypeToken<HttpResult<List<PhoneBillFlowRefill>>>(){}.getType(),
                RetrofitClient.getCloudApi().listRechargeGoods(type))
                .subscribeWith(new HttpResultObserver<List<PhoneBillFlowRefill>>(true, relativeApi) {
                    @Override
                    public void onSuccess(List<PhoneBillFlowRefill> data) {
                        view.showRefillGoods(data);
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        view.showGoodsError(error);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        // Qualified with the outer class so the presenter's method runs; an
                        // unqualified call would recurse into this override.
                        PhoneRefillPresenter.this.handleError(t);
                    }
                }));
    }

    public void createRefillOrder(final String phone, final String rechargeType,
                                  final String flowCodeId, final String price,
                                  final String source, final String communityId) {
        // Parameters reach createRechargeOrder positionally in this order.
        addDisposable(RetrofitClient.getCloudApi().createRechargeOrder(phone, rechargeType,
                flowCodeId, price, source, communityId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<CreatePhoneRefillOrder>() {
                    @Override
                    public void onSuccess(CreatePhoneRefillOrder data) {
                        // Copies the caller's price onto the returned order before showing it, so
                        // the view displays the price that was sent.
                        data.setRefillPrice(price);
                        view.showRefillOrder(data);
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        view.onOrderError(error);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        PhoneRefillPresenter.this.handleError(t);
                    }
                }));
    }

    public void payRefillOrder(final String phone, final String rechargeType,
                               final String flowCodeId, final String price,
                               final String source, final String communityId, final String orderSn) {
        // orderSn goes where the flow presenter passes goodsIds, and the trailing two arguments
        // are null.
        addDisposable(RetrofitClient.getCloudApi().appPay(phone, rechargeType,
                flowCodeId, price, source, communityId, orderSn, null, null)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil2.d(JsonUtil.getInstance().formatJson(data));
                        // A null body becomes a failure with code "-1", so the view gets
                        // onPayError("data is empty") instead of onPaySuccess.
                        if (data == null) {
                            onFailure("data is empty", "-1");
                        } else {
                            view.onPaySuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        view.onPayError(error);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        PhoneRefillPresenter.this.handleError(t);
                    }
                }));
    }
}
