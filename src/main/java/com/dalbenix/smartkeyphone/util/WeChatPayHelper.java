/*
 * Sends a WeChat payment request and relays a later result code to a PayListener. The process-wide
 * instance must first receive, through setup, a context, order info, a request object and an API
 * handle. pay then fills and signs the request, sends it and remembers the listener. onPayResult
 * maps a result code onto that listener.
 */
package com.dalbenix.smartkeyphone.util;

import android.content.Context;

import com.renvafen.utils.LogUtil2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dalbenix.smartkeyphone.YDJApplication;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;

public class WeChatPayHelper {

    public interface PayListener {

        void onError(int errCode);

        void onSuccess();

        void onCancel();

        void onReturn();

        void onReject();
    }

    private static WeChatPayHelper instance;

    private Context context;
    private WxPayInfoBean payInfo;
    private PayReq payReq;
    private IWXAPI wxApi;

    /**
     * One lazily created instance per process, so state left by setup and pay carries over between
     * payments.
     */
    public static synchronized WeChatPayHelper getInstance() {
        if (instance == null) {
            instance = new WeChatPayHelper();
        }
        return instance;
    }

    /**
     * 处理支付结果
     */
    public void onPayResult(int resultCode) {
        if (listener != null) {
            // Without a listener no code is handled; -4 and any unlisted code also show a toast
            // using the context given to setup.
            switch (resultCode) {
                // 支付成功
                case 0:
                    listener.onSuccess();
                    break;
                // 用户支付中途取消
                case -2:
                    listener.onCancel();
                    break;
                // 支付被拒绝
                case -4:
                    ToastUtil.showToast(context, "支付拒绝!");
                    listener.onReject();
                    break;
                // 支付失败
                case -1:
                    listener.onError(resultCode);
                    break;
                default:
                    ToastUtil.showToast(context, "支付返回!");
                    listener.onReturn();
                    break;
            }
        }
    }

    /**
     * 设置参数
     */
    public void setup(Context context, WxPayInfoBean payInfo, PayReq payReq, IWXAPI
            wxApi) {
        this.context = context;
        this.payReq = payReq;
        this.payInfo = payInfo;
        this.wxApi = wxApi;
    }

    /**
     * Set by pay, so only the listener of the most recent pay call hears results.
     */
    private PayListener listener;

    /**
     * 发起微信支付
     */
    public void pay(final PayListener listener) {
        // This local application context, not the one from setup, is used to read the merchant id
        // and key.
        Context context = YDJApplication.getInstance();
        this.listener = listener;
        // Calling pay before setup leaves payReq and payInfo null and throws NullPointerException.
        payReq.appId = payInfo.getAppid();
        payReq.partnerId = MyConstant.getYjbmchID(context);
        payReq.prepayId = payInfo.getPrepay_id();
        payReq.packageValue = payInfo.getPacKage();
        payReq.nonceStr = payInfo.getNonce_str();
        payReq.timeStamp = payInfo.getTimeStamp();
        // The signed string lists the six fields in ascending key order and then appends key=;
        // changing the order or any value changes the MD5 and so the signature.
        String url = "appid=" + payInfo.getAppid() + "&noncestr=" + payInfo
                .getNonce_str() + "&package=" + payInfo.getPacKage() +
                "&partnerid=" + MyConstant.getYjbmchID(context)
                + "&prepayid=" + payInfo.getPrepay_id() + "&timestamp=" +
                payInfo.getTimeStamp() + "&key=" + MyConstant.getYjbkey(context);
        payReq.sign = Md5Util2.md5(url).toUpperCase();
        boolean result = wxApi.sendReq(payReq);
        // A false result is only logged and the listener is never called for it.
        if (result) {
            LogUtil2.info("打开微信支付成功.....");
        } else {
            LogUtil2.info("打开微信支付失败.....");
        }
    }
}
