/*
 * Loads delivery trace data for one shipment. loadLogistics formats a request URL from the three
 * identifiers and passes it to HttpRequest.request, together with a TypeToken for
 * HttpResult<DeliveryTraceInfo> and the cloud API call. It then subscribes an observer that shows
 * the trace or the error layout, or hands transport errors to BasePresenter.handleError.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.DeliveryTraceInfo;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.http.HttpRequest;

public class LogisticsPresenter extends BasePresenter<LogisticsContract.LogisticsView> {

    public LogisticsPresenter(Context context, LogisticsContract.LogisticsView view) {
        super(context, view);
    }

    public void loadLogistics(String expNo, String exCom, String shippCode) {
        // exCom fills expCode and shippCode fills type; for example, ("123", "abc", "2") gives
        // "getLogisticsInformation?expNo=123&expCode=abc&type=2".
        String requestUrl = String.format("getLogisticsInformation?expNo=%1$s&expCode=%2$s&type=%3$s", expNo, exCom, shippCode);
        addDisposable(HttpRequest
                .request(requestUrl, new TypeToken<HttpResult<DeliveryTraceInfo>>() {
                }.getType(), RetrofitClient.getCloudApi().getLogisticsInformation(expNo, exCom, shippCode))
                .subscribeWith(new HttpResultObserver<DeliveryTraceInfo>(true, requestUrl) {

                    @Override
                    public void onFailure(String msg, String code) {
                        LogisticsPresenter.this.view.showError();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        LogisticsPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(DeliveryTraceInfo data) {
                        // A null payload takes the same path as a server failure, so the error
                        // layout appears with code "-1".
                        if (data != null) {
                            LogisticsPresenter.this.view.showTraceInfo(data);
                        } else {
                            onFailure("获取数据为空!", "-1");
                        }
                    }
                }));
    }
}
