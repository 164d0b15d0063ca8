/*
 * Drives the nearby-merchants server page inside the logged-in app under Robolectric, and checks
 * how WebViewFragment answers page events and the calls its script makes on jsObject. Every test
 * first calls merchants(), which logs in, walks from the Life tab to the page and waits until the
 * web view has loaded it. Page events are raised by calling the shadow web view's WebChromeClient
 * or WebViewClient by hand. The app's answers are read back as the last loaded URL (javascript:
 * calls into the page), started intents, dialogs and toasts.
 */
package com.dalbenix.smartkeyphone.ui.web;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.click;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.dialogWithText;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.login;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.picture;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.rows;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.tapRow;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.ValueCallback;

import com.baideshi.community.R;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.dalbenix.smartkeyphone.bean.LifeHomeData;
import com.dalbenix.smartkeyphone.ui.contacts.AddGroupVerifyFragment;
import com.dalbenix.smartkeyphone.ui.contacts.NeighborInfoFragment;
import com.dalbenix.smartkeyphone.ui.life.LifeMoreFragment;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.dalbenix.smartkeyphone.ui.property.PropertyScreens;
import com.dalbenix.smartkeyphone.util.UrlConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;

/** A server page in the app, and what its script asks the app through "appInstance". */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Set only by merchants(); leave() receives it after each test, so it is still null in a test
     * that fails before logging in.
     */
    private Activity main;

    @Before
    public void loggedOut() {
        // Only the side effect of server() is wanted, and its result is dropped; it runs before
        // the login state is cleared.
        server();
        PersonScreens.loggedOut();
    }

    @After
    public void leave() {
        PropertyScreens.leave(main);
    }

    /** Life tab, "更多", "相邻服务": the nearby merchants page. */
    private WebViewFragment merchants() {
        main = login(PHONE, PASSWORD);
        main.findViewById(R.id.tv_main_tab_life).performClick();
        idle();
        RecyclerView quick = main.findViewById(R.id.rv_area_quick_service);
        assertTrue(rows(quick, 1));
        CommonAdapter<?> adapter = (CommonAdapter<?>) quick.getAdapter();
        // The loop does not stop at a match, so each row titled 更多 is tapped; with no such row
        // nothing is tapped, and the LifeMoreFragment lookup below has nothing to find.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ("更多".equals(((LifeHomeData.ServiceBean) adapter.getItem(i)).getTitle())) {
                tapRow(quick, i);
            }
        }
        LifeMoreFragment more = screen(main, LifeMoreFragment.class);
        RecyclerView services = more.getView().findViewById(R.id.rv_life_more);
        assertTrue(rows(services, 3));
        // Row 0 of the more-services list must be the entry that opens the merchants page, as the
        // URL check below requires.
        tapRow(services, 0);
        WebViewFragment web = screen(main, WebViewFragment.class);
        // Loading is asynchronous, so the test polls for up to 10 seconds until the shadow's last
        // loaded URL equals UrlConstants.merchantUrl exactly.
        assertTrue(waitFor(() -> UrlConstants.merchantUrl.equals(shadowOf(web.webView).getLastLoadedUrl()), 10000));
        return web;
    }

    /**
     * A blocking GET on the calling thread, with a new OkHttpClient for each call, returning the
     * whole response body as text; it reads pages straight from the server, outside the web view.
     */
    private static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void theServerPageIsShownAndItsTitleDrivesTheTitleBar() throws Exception {
        WebViewFragment web = merchants();
        String page = get(UrlConstants.merchantUrl);
        assertTrue(page.contains("<title>周边服务</title>"));
        assertTrue(page.contains("appInstance.doChat"));

        // The 群活动 title must set the bar's title and a 创建 action; clicking it loads the activity
        // index with u1 appended, the same user id that doCommon() returns below.
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "群活动");
        assertEquals("群活动", web.titleBar.getTitleView().getText().toString());
        assertEquals("创建", web.titleBar.getRightTitle().getText().toString());
        web.titleBar.getRightTitle().performClick();
        assertEquals(UrlConstants.activityIndexUrl + "u1", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(get(UrlConstants.activityIndexUrl + "u1").contains("<title>创建群活动</title>"));

        // A 404 title counts as a failed load and shows the failure layout, while doCommon() still
        // answers the script with the user id.
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "404 - 页面不存在");
        assertEquals(View.VISIBLE, web.getView().findViewById(R.id.ll_loading_failed).getVisibility());
        assertEquals("u1", web.jsObject.doCommon());
    }

    @Test
    public void aDetailPagesShareSharesThePageShown() {
        WebViewFragment web = merchants();
        // a link on the page leads to a shop's 详情 page
        String detail = UrlConstants.shopDetailUrl + "sh2";
        // Calling shouldOverrideUrlLoading directly plays the page following a link; together with
        // the 详情 title, it turns the right-hand action into 分享.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, detail);
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "详情");
        assertEquals("分享", web.titleBar.getRightTitle().getText().toString());
        web.titleBar.getRightTitle().performClick();
        idle();
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(share != null && share.isShowing() && share.findViewById(R.id.cv_app_share_QZone) != null);
        // the address shared is only written to the log
        com.renvafen.utils.LogUtil2.logLevel = android.util.Log.INFO;
        try {
            share.findViewById(R.id.cv_app_share_Wechat).performClick();
            assertTrue(toastSays("您还未安装微信客户端!"));
            assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("LogUtil").stream()
                    .anyMatch(log -> log.msg.equals("要分享页面链接: " + detail)));
        } finally {
            com.renvafen.utils.LogUtil2.logLevel = 0;
        }
    }

    @Test
    public void thePageCallsTextsAndOpensUsersAndGroups() {
        WebViewFragment web = merchants();
        // doChat picks its action from messageNO: Az_phone asks before dialing tabphone, and
        // confirming starts an intent whose data is tel:075586001003.
        web.jsObject.doChat("{\"messageNO\":\"Az_phone\",\"tabphone\":\"075586001003\"}");
        idle();
        click(dialogWithText("您是否拨打电话: 075586001003 ?"), "拨打电话");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals("tel:075586001003", dial.getDataString());

        // u1 is the logged-in user, so chatting with them is refused with a toast; the unknown id
        // nobody gives a not-found toast, and u2 opens NeighborInfoFragment with userId u2.
        web.jsObject.doChat("{\"messageNO\":\"0\",\"userid\":\"u1\"}");
        assertTrue(toastSays("您不能和自己聊天哦!"));
        web.jsObject.doChat("{\"messageNO\":\"1\",\"userid\":\"nobody\"}");
        assertTrue(toastSays("找不到这个人!"));
        web.jsObject.doChat("{\"messageNO\":\"1\",\"userid\":\"u2\"}");
        NeighborInfoFragment profile = screen(main, NeighborInfoFragment.class);
        assertEquals("u2", profile.getArguments().getString("userId"));
        profile.pop();
        idle();

        web.jsObject.groupMemberInfo("{\"messageNO\":\"android_joinGroup\",\"groupId\":\"g100\"}");
        AddGroupVerifyFragment join = screen(main, AddGroupVerifyFragment.class);
        assertEquals("g100", join.getArguments().getString("groupId"));
    }

    @Test
    public void aFormGetsADateAPlaceAndAPhoto() throws Exception {
        WebViewFragment web = merchants();
        // The picker is confirmed with its preset value, so only the javascript:getTime(' prefix
        // is checked, not the time itself.
        web.jsObject.doTimePicker();
        idle();
        PersonScreens.click(org.robolectric.shadows.ShadowDialog.getLatestDialog(), main.getString(R.string.dialog_confirm));
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith("javascript:getTime('"));

        web.jsObject.groupActionAddress("");
        idle();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertTrue(map.getBooleanExtra("isGroupAddress", false));
        // The map screen's result is delivered by calling onActivityResult with request code 4
        // directly.
        web.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("latitude", 22.54)
                .putExtra("longitude", 113.94).putExtra("address", "阳光花园"));
        idle();
        // The page gets Address(name, longitude, latitude): latitude 22.54 and longitude 113.94 go
        // in, and come out in the order '113.94','22.54'.
        assertEquals("javascript:Address('阳光花园','113.94','22.54')", shadowOf(web.webView).getLastLoadedUrl());

        // A one-slot array holds the result because the lambda may only capture an effectively
        // final variable.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, callback, null);
        idle();
        assertNotNull(dialogWithText("拍一张照片"));
        click(dialogWithText("从相册选一张"), "从相册选一张");
        String photo = picture(main, "form.jpg").getAbsolutePath();
        // Request code 3 with the picture's file Uri must hand exactly that Uri to the page's
        // callback.
        web.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new java.io.File(photo))));
        assertEquals(Uri.fromFile(new java.io.File(photo)), chosen[0][0]);
    }

    @Test
    public void aPagePaysOnlyThroughTheWalletHere() {
        WebViewFragment web = merchants();
        web.jsObject.doWxPay("{\"prepayid\":\"pay1\"}");
        assertTrue(toastSays("您还未安装微信客户端,或当前版本不支持支付!"));
        web.jsObject.doWlPay("0");
        assertTrue(toastSays("支付失败!"));
        assertTrue(!AppSettings.getInstance().getUserFlag("IsBuyKey"));

        // a key bought from a page: the page closes once the wallet has paid
        AppSettings.getInstance().setUserFlag("IsBuyKey", true);
        web.jsObject.doWlPay("1");
        assertTrue(toastSays("支付成功!"));
        // Finding LifeMoreFragment again shows that the page closed after the wallet paid with 1;
        // the flag must then be false again.
        screen(main, LifeMoreFragment.class);
        assertTrue(!AppSettings.getInstance().getUserFlag("IsBuyKey"));
    }
}
