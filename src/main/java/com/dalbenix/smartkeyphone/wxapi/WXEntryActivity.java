/*
 * Receives WeChat login and share results and turns them into app events and a toast. onCreate, or
 * onNewIntent when the activity is reused, creates and registers the API object with the
 * configured app id and hands the incoming intent to it. The SDK then calls back onReq or onResp
 * on this activity. onResp posts a Bundle with the login code, or a share-finished string, on the
 * default EventBus, shows the chosen message and closes the activity.
 */
package com.dalbenix.smartkeyphone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id is used to create and to register the API object.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), MyConstant.getWxAppId(this), true);
        wxApi.registerApp(MyConstant.getWxAppId(this));
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null make a repeated call do nothing.
        if (wxApi != null) {
            wxApi.unregisterApp();// 注销应用在微信的注册
            wxApi.detach();//解除SDK与微信OpenSDK的绑定
            wxApi = null;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the one that
        // first started the activity.
        setIntent(intent);
        // This relies on wxApi set in onCreate; it is only cleared in onDestroy.
        wxApi.handleIntent(intent, this);// 必须调用此句话
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送消息到微信时，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // This stays null for a successful login and for any response type other than login or
        // share, and is passed to the toast as it is.
        String result = null;
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:  //授权登录
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // 当用户同意
                        Bundle bundle = new Bundle();
                        // Subscribers tell this Bundle apart by its "action" key and read the
                        // authorization code from "Code".
                        bundle.putString("action", "WxLoginAccessCode");
                        bundle.putString("Code", ((SendAuth.Resp) resp).code);
                        EventBus.getDefault().post(bundle);
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        // 当用户拒绝
                        result = "发送被拒绝!";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        // 当用户取消
                        result = "取消授权!";
                        break;
                    default:
                        result = "发送返回!";
                        break;
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:  //微信分享
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        result = "分享成功!";
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        result = "发送被拒绝!";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = "分享取消!";
                        break;
                    default:
                        result = "发送返回!";
                        break;
                }
                break;

            default:
                break;
        }
        // This is posted for every share response, whatever its errCode, so listeners learn that
        // sharing ended even after a cancel or a refusal.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            EventBus.getDefault().post("TopicShareFinish");
        }
        ToastUtil.showSuccess(this, result);
        // The activity closes after each response, whatever its type or result.
        finish();
    }
}
