/*
 * The goods request is wrapped by HttpRequest.request with a Gson type token and a path string.
 * Order creation and payment subscribe to the Retrofit Single directly after
 * RxSchedulers.ioMainSingle. Each subscription's Disposable is handed to addDisposable.
 * selectRefill makes no request and only echoes the chosen option back to the view. The view
 * learns of a new order through onOrderCreated and of a paid order's body through showMessage.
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

/**
 * Loads flow refill goods, creates orders and pays them. Failures go to showAlert or showNotice, and throwables go to the base handleError.
 */
public class PhoneFlowRefillPresenter extends BasePresenter<PhoneFlowRefillContract.PhoneRefillView> {
    public PhoneFlowRefillPresenter(Context context, PhoneFlowRefillContract.PhoneRefillView view) {
        super(context, view);
    }

    // 选择充值选项
    public void selectRefill(PhoneBillFlowRefill refillOption) {
        // Only this method checks view for null before calling it; the network callbacks below
        // call view directly.
        if (view != null) {
            view.onRefillSelected(refillOption);
        }
    }

    public void loadRefillGoods(String type) {
        // Builds the relative path once. For type "2" it becomes
        // microRecharg/listRechargeGoods?type=2, and the same string goes to both
        // HttpRequest.request and the observer, so both see the identical path.
        final String post = "microRecharg/listRechargeGoods";
        String relativeApi = String.format(post + "?type=%1$s", type);
        // The TypeToken carries the full generic type HttpResult<List<PhoneBillFlowRefill>>, which
        // a plain class literal cannot express because of erasure.
        addDisposable(HttpRequest.request(relativeApi,
                new TypeToken<HttpResult<List<PhoneBillFlowRefill>>>(){}.getType(),
                RetrofitClient.getCloudApi().listRechargeGoods(type))
                .subscribeWith(new HttpResultObserver<List<PhoneBillFlowRefill>>(true, relativeApi) {
                    @Override
                    public void onSuccess(List<PhoneBillFlowRefill> data) {
                        // The list goes to showRefillList as received, with no filtering or
                        // copying here.
                        view.showRefillList(data);
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        // Server-reported failures show as an alert carrying the server's message.
                        view.showAlert(error);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        // Qualified with the outer class so the presenter's own handleError runs;
                        // an unqualified call here would recurse into this override.
                        PhoneFlowRefillPresenter.this.handleError(t);
                    }
                }));
    }

    public void createRefillOrder(final String rechargeType,
                                  final String localRecharge,
                                  final String flowCodeId,
                                  final String LocalPrice,
                                  final String userId, final String communityId) {
        // Arguments reach createRechargeOrder positionally in this exact order. Swapping two of
        // these strings sends each to the other's request field with no compile error.
        addDisposable(RetrofitClient.getCloudApi().createRechargeOrder(rechargeType,
                localRecharge,
                flowCodeId,
                LocalPrice,
                userId, communityId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<CreatePhoneRefillOrder>() {
                    @Override
                    public void onSuccess(CreatePhoneRefillOrder data) {
                        // The price the caller passed in is written onto the server's order before
                        // the view sees it. For example, a LocalPrice of "30" is what the view
                        // gets as the refill price.
                        data.setRefillPrice(LocalPrice);
                        view.onOrderCreated(data);
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        view.showAlert(error);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        PhoneFlowRefillPresenter.this.handleError(t);
                    }
                }));
    }

    public void payRefillOrder(final String rechargeType,
                               final String localRecharge,
                               final String flowCodeId,
                               final String LocalPrice,
                               final String userId,
                               final String communityId,
                               final String goodsIds) {
        // appPay takes the order fields plus goodsIds, with its last two parameters sent as null.
        addDisposable(RetrofitClient.getCloudApi().appPay(rechargeType,
                localRecharge,
                flowCodeId, LocalPrice,
                userId, communityId,
                goodsIds, null, null)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The raw body is logged as formatted JSON before the null check runs.
                        LogUtil2.d(JsonUtil.getInstance().formatJson(data));
                        // A null body is turned into a failure, so the view gets showNotice("data
                        // is empty").
                        if (data == null) {
                            onFailure("data is empty", "-1");
                        } else {
                            view.showMessage(data);
                        }
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        view.showNotice(error);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        PhoneFlowRefillPresenter.this.handleError(t);
                    }
                }));
    }
}
