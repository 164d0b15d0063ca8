/*
 * Exposes methods to JavaScript in a WebView and turns page calls into work on the Android side.
 * Most calls parse optional JSON and send the result to the injected Handler as a message whose
 * what code the handler interprets, for example 18 for a chat detail and 4 for a group member.
 * Payment calls instead drive WeChat Pay or Alipay helpers and report back with toasts and delayed
 * page reloads. Every bridge method except doCommon returns the same fixed string.
 */
package com.dalbenix.smartkeyphone.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.bean.ActionDetail;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;

import org.greenrobot.eventbus.EventBus;

public class InteractiveObject {
    /**
     * Counts the login scripts injected by doZxlLogin; it is incremented on the WebView's thread
     * and never reset here, so the retry limit lasts for the life of this object.
     */
    private int jsCount;
    private Context context;
    public WebView mContent;
    private Handler mHandler;
    /**
     * Field initialisers run before the constructor body, so the phone number and password are
     * read once when this object is created, and later changes are not seen.
     */
    private final String userName = UserDataManager.getCurrentPhone();
    private final String userPwd = ModulePreference.getInstance().getUserPassword();

    public InteractiveObject(Context context, WebView mContent, Handler handler) {
        this.context = context;
        this.mContent = mContent;
        this.mHandler = handler;
    }

    /**
     * 获取用户ID
     */
    @JavascriptInterface
    public String doCommon() {
        return UserDataManager.getCurrentUserId();
    }

    /**
     * 跳转到聊天页面
     */
    @JavascriptInterface
    public String doChat(String url) {
        LogUtil2.log("去打开聊天页面...............");
        LogUtil2.log("js返回内容: " + url);
        if (url != null) {
            // The JSON is deserialised into ActionDetail; a null result sends nothing, otherwise
            // the detail travels as msg.obj with what code 18.
            final ActionDetail detail = JsonUtil.getInstance().fromJson(url, ActionDetail.class);
            if (detail != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = 18;
                msg.obj = detail;
                mHandler.sendMessage(msg);
            }
        }
        return "JS call Andorid";
    }

    /**
     * 是否收藏
     */
    @JavascriptInterface
    public String doIsCollection(String toUrl) {
        // Only the strings "0" and "1" post a string event on EventBus; any other value, including
        // null, posts nothing.
        if ("0".equals(toUrl)) {
            EventBus.getDefault().post("isNoneCollect");
        } else if ("1".equals(toUrl)) {
            EventBus.getDefault().post("isHaveCollect");
        }
        return "JS call Andorid";
    }

    /**
     * 选取日期
     */
    @JavascriptInterface
    public String doTimePicker(){
        // The message carries no data, only the what code 5.
        mHandler.sendEmptyMessage(5);
        return "JS call Andorid";
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public String doWxPay(final String json) {
        LogUtil2.log("打开微信支付js返回内容: " + json);
        if (json != null) {
            // WeChat API setup and parsing run on TaskExecutor, away from the bridge call; results
            // come back through the Handler or by posting to the WebView.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context), true);
                    msgApi.registerApp(MyConstant.getWxAppId(context));
                    // When WeChat is not installed, message 17 is sent and the JSON is never
                    // parsed.
                    if (!msgApi.isWXAppInstalled()) {
                        mHandler.sendEmptyMessage(17);
                    } else {
                        try {
                            WxPayInfoBean payInfoBean = JsonUtil.getInstance().fromJson(json, WxPayInfoBean.class);
                            if (payInfoBean != null) {
                                PayReq request = new PayReq();
                                // The shared WeChatPayHelper is set up with a fresh PayReq before
                                // pay is called for each payment.
                                WeChatPayHelper.getInstance().setup(context, payInfoBean, request, msgApi);
                                WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {
                                    @Override
                                    public void onSuccess() {
                                        // Each listener callback posts to the WebView, so the
                                        // reload and the toasts run on its thread whatever thread
                                        // the helper calls back on.
                                        mContent.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mContent.reload();
                                            }
                                        }, 500);
                                    }

                                    @Override
                                    public void onCancel() {
                                        mContent.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showFailure(context, "支付取消!");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int code) {
                                        mContent.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showFailure(context, "支付失败!");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onReturn() {
                                    }

                                    @Override
                                    public void onReject() {
                                    }
                                });
                            } else {
                                // A null parse result and malformed JSON both end in message 0.
                                mHandler.sendEmptyMessage(0);
                            }
                        } catch (JsonSyntaxException e) {
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                }
            });
        }
        return "JS call Andorid";
    }

    /**
     * 钱包支付
     */
    @JavascriptInterface
    public String doWlPay(String result) {
        LogUtil2.log("钱包支付状态回调........." + result);
        // A switch on a null String throws NullPointerException, so null is answered before the
        // switch.
        if (result == null) {
            return "JS call Andorid";
        }
        switch (result) {
            case "1":
                // 支付成功
                if (AppSettings.getInstance().getUserFlag("IsBuyKey")) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    ToastUtil.showSuccess(context, "支付成功!");
                    mContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mContent.reload();
                        }
                    }, 500);
                }
                break;

            case "0":
                // 支付失败
                ToastUtil.showFailure(context, "支付失败!");
                // Failure and any other result clear IsBuyKey, so only "1" leaves it set.
                AppSettings.getInstance().setUserFlag("IsBuyKey", false);
                break;

            default:
                AppSettings.getInstance().setUserFlag("IsBuyKey", false);
                break;
        }
        return "JS call Andorid";
    }

    /**
     * 去支付宝支付
     */
    @JavascriptInterface
    public String doAlipay(String orderInfo) {
        LogUtil2.log("去打开支付宝页面..............." + orderInfo);
        if (orderInfo != null) {
            try {
                // AlipayHelper receives the raw order string; a JsonSyntaxException thrown while
                // building or starting it shows a toast instead of propagating to the page.
                AlipayHelper alipayHelper = new AlipayHelper(context, orderInfo, new AlipayHelper.AlipayCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showSuccess(context, "支付成功!");
                        mContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mContent.reload();
                            }
                        }, 500);
                    }

                    @Override
                    public void onError(int code) {
                        ToastUtil.showFailure(context, "支付失败!");
                    }

                    @Override
                    public void onPending() {
                        ToastUtil.showFailure(context, "正在支付!");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showFailure(context, "支付取消!");
                    }
                });
                alipayHelper.pay(mHandler);
            } catch (JsonSyntaxException e) {
                ToastUtil.showFailure(context, "json数据异常!");
            }
        }
        return "JS call Andorid";
    }

    /**
     * 调用js登录
     */
    @JavascriptInterface
    public String doZxlLogin() {
        LogUtil2.log(userName);
        // This is the login retry limit. With jsCount at 0 or 1 the script is injected and the
        // page reloads after 1000 ms. Once two injections have run, the next call sends message 2
        // and stops loading. jsCount rises only inside the posted Runnable, so a call that arrives
        // before it runs still sees the old count.
        if (jsCount == 2) {
            mHandler.sendEmptyMessage(2);
            mContent.stopLoading();
            return "JS call Andorid";
        }
        mContent.post(new Runnable() {
            @Override
            public void run() {
                LogUtil2.log("...........................安卓调用js  login方法");
                // Both values are escaped before they go inside single-quoted JavaScript literals,
                // so a quote in the password cannot end the literal early.
                mContent.loadUrl("javascript:login('" + escapeJs(userName) + "','" + escapeJs(userPwd) + "')");
                jsCount++;
            }
        });
        mContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContent.reload();
            }
        }, 1000);
        return "JS call Andorid";
    }

    /**
     * 获取群活动地址信息
     */
    @JavascriptInterface
    public String groupActionAddress(String add) {
        LogUtil2.log("选取群活动地址.........");
        mHandler.sendEmptyMessage(3);
        return "JS call Andorid";
    }

    /**
     * 群成员信息跳转
     */
    @JavascriptInterface
    public String groupMemberInfo(String json) {
        LogUtil2.log("进入群成员信息........." + json);
        if (json != null) {
            // Parsed the same way as in doChat, but the detail is sent with what code 4.
            final ActionDetail detail = JsonUtil.getInstance().fromJson(json, ActionDetail.class);
            if (detail != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = 4;
                msg.obj = detail;
                mHandler.sendMessage(msg);
            }
        }
        return "JS call Andorid";
    }

    // 转义单引号字符串中的特殊字符，null 保持原样
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped, because the reverse order would
        // double the backslashes added for quotes; for a'b\ the result is a\'b\\.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

}
