/*
 * Receives WeChat Pay results. The API object is created and registered in onCreate and fed each
 * incoming intent, in the same way as the login entry activity. onResp reacts only to pay
 * responses: it logs the error code and text, hands the code to the WeChatPayHelper singleton and
 * closes the activity. Requests from WeChat are received but nothing is done with them.
 */
package com.dalbenix.smartkeyphone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvafen.utils.LogUtil2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), MyConstant.getWxAppId(this), true);
        wxApi.registerApp(MyConstant.getWxAppId(this));
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.unregisterApp();// 注销应用在微信的注册
            wxApi.detach();//解除SDK与微信OpenSDK的绑定
            wxApi = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);// 必须调用此句话
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Only the show-message type is matched, and its branch does nothing.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: // 微信发送的消息
                break;
        }
    }

    // 微信支付结果回调
    @Override
    public void onResp(BaseResp resp) {
        // A response of any other type is ignored and leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtil2.log("onPayFinish,errCode=" + resp.errCode + " errString: " + resp.errStr);
            // Only the numeric errCode is passed on; errStr appears only in the log.
            WeChatPayHelper.getInstance().onPayResult(resp.errCode);
            finish();
        }
    }

}
