/*
 * Starts an Alipay payment for a prepared order string and turns the SDK's result status into
 * calls on an AlipayCallback. The constructor builds the PayTask from the given context. pay then
 * runs the blocking payV2 call on a TaskExecutor thread and posts the outcome to the caller's
 * Handler, so the callback methods run on that handler's thread.
 */
package com.dalbenix.smartkeyphone.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.renvafen.utils.LogUtil2;

import java.util.Map;

public class AlipayHelper {

    public interface AlipayCallback {

        void onSuccess();

        void onError(int errorCode);

        void onCancel();

        void onPending();
    }

    private PayTask payTask;
    private Context context;
    private String orderInfo;
    private AlipayCallback listener;

    public AlipayHelper(Context context, String orderInfo, AlipayCallback listener) {
        this.context = context;
        this.orderInfo = orderInfo;
        this.listener = listener;
        // The context must be an Activity, since it is cast here and any other Context throws
        // ClassCastException.
        payTask = new PayTask((Activity) context);
    }

    /**
     * 发起支付
     *
     */
    public void pay(final Handler handler) {
        // payV2 blocks until the Alipay flow ends, which is why the request lives in a Runnable
        // handed to TaskExecutor instead of running on the caller's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 调用PayTask对象的支付接口向支付宝发起支付请求
                Map<String, String> payResult = payTask.payV2(orderInfo, true);
                final PayResult payResultInfo = new PayResult(payResult);
                // 更新界面
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener set, the result is neither logged nor reported.
                        if (listener != null) {
                            LogUtil2.info("resultInfo : " + payResultInfo.getResult());
                            String resultStatus = payResultInfo.getResultStatus();
                            // Statuses are compared as strings: "9000" calls onSuccess, "8000"
                            // onPending, "6001" onCancel, and "6002" and "4000" call onError with
                            // 3 and 2; any other status calls no callback at all.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                listener.onSuccess();
                            } else if (TextUtils.equals(resultStatus, "8000")) {
                                listener.onPending();
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                listener.onCancel();
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                listener.onError(3);
                            } else if (TextUtils.equals(resultStatus, "4000")) {
                                listener.onError(2);
                            }
                        }
                    }
                });
            }
        };
        // 必须异步调用
        TaskExecutor.getInstance().execute(payRunnable);
    }
}
