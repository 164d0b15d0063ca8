/*
 * Presenter for the recipient list screen: it turns calls from the view into cloud API requests
 * and reports results back through DeliveryContract.DeliveryRecipientView. Both requests hand
 * their subscription to addDisposable, and both observers pass thrown errors to the presenter's
 * own handleError. The paged list load tags its request with a query-style action name that
 * HttpRequest.load and the observer share.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.MyDeliveryRecipientList;
import com.dalbenix.smartkeyphone.http.HttpRequest;

import java.lang.reflect.Type;

/**
 * 我的快递
 * 收件人列表
 */

public class MyRecipientPresenter
        extends BasePresenter<DeliveryContract.DeliveryRecipientView>
        implements DeliveryContract.DeliveryRecipientPresenter {

    public MyRecipientPresenter(Context context, DeliveryContract.DeliveryRecipientView recipientView) {
        super(context, recipientView);
    }

    /**
     * The no-argument form sends no request; it only calls showSubmitSuccess on an attached view,
     * and does nothing when view is null.
     */
    @Override
    public void loadRecipientList() {
        if (view != null) {
            view.showSubmitSuccess();
        }
    }

    /**
     * Sends name, phone and address to updateDeliverySignStatus; bean and reqPhone are final so
     * the anonymous observer can pass them to showRecipientEdit on success, while a server failure
     * calls showEmpty.
     */
    @Override
    public void updateRecipient(final MyDeliveryRecipientList.JsonBean bean,
                                String reqName, final String reqPhone, String reqAddress) {
        addDisposable(RetrofitClient.getCloudApi()
                .updateDeliverySignStatus(reqName, reqPhone, reqAddress)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.showRecipientEdit(bean, reqPhone);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // MyRecipientPresenter.this is required: a bare handleError(e) here would
                        // resolve to this observer's own method and call itself without end.
                        MyRecipientPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * Loads one page of recipients; autoId "0" makes the observer's first constructor argument
     * true, and any other autoId, null included, makes it false.
     */
    public void loadRecipientList(String phone, String pageSize,
                                  final String autoId, String state) {
        // The same name is given to HttpRequest.load and to the observer. For example, phone
        // "138", pageSize "10", autoId "0" and state "1" give
        // "getExpressRecipientList?phone=138&pageSize=10&autoId=0&state=1".
        final String actionName = String.format(
                "getExpressRecipientList?phone=%1$s&pageSize=%2$s&autoId=%3$s&state=%4$s",
                phone, pageSize, autoId, state);
        // TypeToken keeps the full generic type HttpResult<MyDeliveryRecipientList> at run time,
        // which a plain class literal would lose to erasure; HttpRequest.load receives it
        // alongside the Retrofit call.
        Type type = new TypeToken<HttpResult<MyDeliveryRecipientList>>(){}.getType();
        addDisposable(HttpRequest.load(actionName, type,
                RetrofitClient.getCloudApi().getExpressRecipientList(phone, pageSize, autoId, state))
                .subscribeWith(new HttpResultObserver<MyDeliveryRecipientList>(
                        "0".equals(autoId), actionName) {
                    @Override
                    public void onSuccess(MyDeliveryRecipientList recipientList) {
                        // A successful response with a null body is not shown; it is sent into
                        // onFailure with code "-1" instead.
                        if (recipientList != null) {
                            view.showRecipientList(recipientList);
                        } else {
                            onFailure("获取数据为空!", "-1");
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showLoading();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MyRecipientPresenter.this.handleError(e);
                    }
                }));
    }

}
