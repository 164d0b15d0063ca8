package com.ttlock.scratch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ScratchWxTest {
    private static Intent fromWeChat(int commandType, int errCode, Bundle more) {
        String content = "weixin://sendresp?appid=local-wx-app";
        Intent intent = new Intent();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", 0x25000000);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x25000000, "com.tencent.mm"));
        intent.putExtra("_wxapi_command_type", commandType);
        intent.putExtra("_wxapi_baseresp_errcode", errCode);
        if (more != null) intent.putExtras(more);
        return intent;
    }

    @Test
    public void probe() {
        IWXAPI api = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "local-wx-app", true);
        System.out.println("PROBE register=" + api.registerApp("local-wx-app") + " installed=" + api.isWXAppInstalled());
        List<BaseResp> got = new ArrayList<>();
        IWXAPIEventHandler h = new IWXAPIEventHandler() {
            public void onReq(BaseReq req) {}
            public void onResp(BaseResp resp) { got.add(resp); }
        };
        System.out.println("PROBE handled=" + api.handleIntent(fromWeChat(5, -2, null), h));
        Bundle code = new Bundle();
        code.putString("_wxapi_sendauth_resp_token", "0317ab");
        api.handleIntent(fromWeChat(1, 0, code), h);
        assertEquals(2, got.size());
        assertEquals(5, got.get(0).getType());
        assertEquals(-2, got.get(0).errCode);
        assertEquals("0317ab", ((SendAuth.Resp) got.get(1)).code);
        Intent forged = fromWeChat(5, 0, null);
        forged.removeExtra("wx_token_key");
        System.out.println("PROBE forged=" + api.handleIntent(forged, h));
        assertEquals(2, got.size());
    }
}
