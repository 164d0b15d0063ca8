/*
 * Drives the WeChat result screens with intents shaped like the ones the WeChat SDK delivers, on a
 * device without WeChat. Before each test the pay helper singleton is set up with a prepared order
 * and asked to pay into an Outcome, which logs each listener call as a string. Without WeChat, pay
 * alone calls no listener, so the log records only what WXPayEntryActivity reports once it is
 * created with a response. The test also subscribes to EventBus to capture what WXEntryActivity
 * posts for share and login responses.
 */
package com.dalbenix.smartkeyphone.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// A plain Application until YDJApplication is in the build.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class WeChatResultTest {

    /** What the payment screen hears back. */
    private static class Outcome implements WeChatPayHelper.PayListener {
        /**
         * Each listener method appends one word, with the code for errors, so a test can compare
         * the full sequence.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onError(int errCode) { calls.add("error " + errCode); }
        @Override public void onSuccess() { calls.add("success"); }
        @Override public void onCancel() { calls.add("cancel"); }
        @Override public void onReturn() { calls.add("return"); }
        @Override public void onReject() { calls.add("reject"); }
    }

    /**
     * Every event posted to the default bus while this test is registered, of any type, in posting
     * order.
     */
    private final List<Object> posted = new ArrayList<>();
    private Outcome outcome;

    @Subscribe
    public void onEvent(Object event) {
        // The parameter type is Object, so EventBus delivers every posted event here.
        posted.add(event);
    }

    @Before
    public void payWithoutWeChat() {
        // Registered before pay() and unregistered after each test, so events from other test
        // instances are never collected.
        EventBus.getDefault().register(this);
        WxPayInfoBean info = new WxPayInfoBean();
        // The order uses the same app id that fromWeChat puts in the response content.
        info.setAppid(MyConstant.getWxAppId(RuntimeEnvironment.getApplication()));
        info.setPrepay_id("wx201712151234");
        info.setPacKage("Sign=WXPay");
        info.setNonce_str("5K8264ILTKCH16CQ");
        info.setTimeStamp("1513300000");
        WeChatPayHelper helper = WeChatPayHelper.getInstance();
        // setup is given the application, the order, a fresh PayReq and an API object for that app
        // id; pay must come after it.
        helper.setup(RuntimeEnvironment.getApplication(), info, new PayReq(),
                WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), info.getAppid(), true));
        outcome = new Outcome();
        helper.pay(outcome);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** The intent WeChat opens the entry activity with to deliver a response. */
    private static Intent fromWeChat(int commandType, int errCode, Bundle more) {
        // The content names this app's WeChat id, so the response matches the app id registered in
        // setup.
        String content = "weixin://sendresp?appid=" + MyConstant.getWxAppId(RuntimeEnvironment.getApplication());
        Intent intent = new Intent();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", 0x25000000);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x25000000, "com.tencent.mm"));
        // The command type selects which kind of response the SDK builds; the error code goes into
        // that response's base fields.
        intent.putExtra("_wxapi_command_type", commandType);
        intent.putExtra("_wxapi_baseresp_errcode", errCode);
        // Extra fields of a specific response type, such as the login token, are merged in when
        // given.
        if (more != null) intent.putExtras(more);
        return intent;
    }

    private Activity payResult(int errCode) {
        // Only create() runs; the entry activity handles the response during creation, and no
        // later lifecycle step is needed.
        return Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(ConstantsAPI.COMMAND_PAY_BY_WX, errCode, null))
                .create().get();
    }

    @Test
    public void withoutWeChatNothingIsPaid() {
        // Outcome's log stays empty here because no response has been delivered yet.
        assertTrue(outcome.calls.isEmpty());
    }

    @Test
    public void aPaymentWeChatConfirmsReachesTheScreenAsSuccess() {
        // Error code 0 is a success and closes the entry activity.
        Activity activity = payResult(0);

        assertEquals(List.of("success"), outcome.calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachOtherPayCodeHasItsOwnAnswer() {
        // Four responses in a row go to the same listener, and each code maps to its own call: -2
        // cancel, -4 reject, -1 error with the code, -3 return.
        payResult(-2);
        payResult(-4);
        payResult(-1);
        payResult(-3);

        assertEquals(List.of("cancel", "reject", "error -1", "return"), outcome.calls);
    }

    @Test
    public void aResponseOtherThanPayIsNotAPaymentResult() {
        // A send-message response delivered to the pay entry activity neither calls the pay
        // listener nor finishes the activity.
        Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, 0, null)).create().get();

        assertTrue(outcome.calls.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anIntentNotFromWeChatIsIgnored() {
        Intent forged = fromWeChat(ConstantsAPI.COMMAND_PAY_BY_WX, 0, null);
        // The intent is built in full and then loses one extra, so the test shows that this extra
        // alone decides whether the SDK accepts the intent.
        forged.removeExtra("wx_token_key");

        Robolectric.buildActivity(WXPayEntryActivity.class, forged).create();

        assertTrue(outcome.calls.isEmpty());
    }

    @Test
    public void aShareResultIsAnnouncedWhateverItsCode() {
        // Share responses post "TopicShareFinish" for both success (0) and cancel (-2), so the
        // screen that shared learns it finished either way.
        Activity shared = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, 0, null)).create().get();
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, -2, null)).create();

        assertEquals(List.of("TopicShareFinish", "TopicShareFinish"), posted);
        assertTrue(shared.isFinishing());
    }

    @Test
    public void anAcceptedLoginHandsOnTheCodeAndARefusedOneDoesNot() {
        Bundle code = new Bundle();
        // The authorization code travels in the response's token extra.
        code.putString("_wxapi_sendauth_resp_token", "0317ab");
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(ConstantsAPI.COMMAND_SENDAUTH, 0, code)).create();
        // A refused login (-4) carries the same code but must post nothing, so only one event
        // arrives.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(ConstantsAPI.COMMAND_SENDAUTH, -4, code)).create();

        assertEquals(1, posted.size());
        Bundle login = (Bundle) posted.get(0);
        assertEquals("WxLoginAccessCode", login.getString("action"));
        assertEquals("0317ab", login.getString("Code"));
        // The posted Bundle carries only action and Code; no other key is set.
        assertNull(login.getString("other"));
    }
}
