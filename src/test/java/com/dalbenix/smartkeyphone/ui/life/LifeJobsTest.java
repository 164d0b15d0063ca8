/*
 * Drives the life-service screens end to end under Robolectric and checks both the screens and the
 * records that server() keeps. Each test starts logged out, reaches a screen through the main hub
 * or the life tab, and acts on it with the PersonScreens and PropertyScreens helpers. Payment
 * tests count server().list("payments") before choosing a pay way and read the order added at that
 * index. Tests that change server data, a notice or a user's communities, undo it in a finally
 * block so later tests see the data as it was.
 */
package com.dalbenix.smartkeyphone.ui.life;

import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.row;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.tap;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.click;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.dialogWithText;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.login;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.loginScreen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.shows;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.text;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.type;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.user;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.withText;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.hub;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.rows;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.tapHub;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.tapRow;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.baideshi.community.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.dalbenix.smartkeyphone.bean.LifeHomeData;
import com.dalbenix.smartkeyphone.ui.community.SwitchCommunityFragment;
import com.dalbenix.smartkeyphone.ui.main.MainFragment;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.dalbenix.smartkeyphone.ui.property.PropertyScreens;
import com.dalbenix.smartkeyphone.ui.search.LifePaySearchFragment;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A life service asks a user with no community to set one; own bills, bills by number, payment history and its search, announcements, more life services. */
@RunWith(RobolectricTestRunner.class)
public class LifeJobsTest {

    /**
     * A one-element array, so helpers that take the array, such as hub(main), share the activity
     * with the test; leave() closes whatever main[0] holds after each test.
     */
    private final Activity[] main = new Activity[1];

    @Before
    public void loggedOut() {
        // server() is called before the logout, so whatever it sets up is in place before the
        // logged-out state is prepared.
        server();
        PersonScreens.loggedOut();
    }

    @After
    public void leave() {
        PropertyScreens.leave(main[0]);
    }

    private LifePayFragment lifePay() {
        tapHub(hub(main), "缴费");
        LifePayFragment pay = screen(main[0], LifePayFragment.class);
        // Both pay types must be listed before a test taps rvPayType row 0.
        assertTrue(rows(pay.rvPayType, 2));
        return pay;
    }

    @Test
    public void ownBillsArePickedAndAnAlipayOrderStaysUnpaid() {
        LifePayFragment pay = lifePay();
        // The user's own room is filled in without any input.
        assertEquals("1栋101", pay.tvEstatePayRoom.getText().toString());
        // electricity is paid in the Alipay app
        tapRow(pay.rvAlipayPay, 0);
        Intent alipay = shadowOf(main[0]).getNextStartedActivity();
        assertEquals("alipays", alipay.getData().getScheme());
        assertTrue(alipay.getDataString().contains("subBizType=ELECTRIC"));

        // Row 0 of the pay types opens the estate bills.
        tapRow(pay.rvPayType, 0);
        LifePayEstateFragment bills = screen(main[0], LifePayEstateFragment.class);
        assertTrue(rows(bills.rvPayEstate, 2));
        assertEquals("¥50.0", bills.tvPayEstateBalance.getText().toString());
        click(bills, R.id.tv_estate_pay_check_all);
        // With both bills checked the total is 660; the balance of 50 is not enough, so paying
        // with no amount typed gives the top-up toast.
        assertEquals("¥660.0", bills.tvPayEstateTotalMoney.getText().toString());
        click(bills, R.id.bt_estate_pay);
        assertTrue(toastSays("金额不足，请充值!"));

        // 610 is the 660 total minus the 50 balance, so the payment can now go on to the pay-way
        // dialog.
        type(bills, R.id.et_pay_money, "610");
        click(bills, R.id.bt_estate_pay);
        // The list is held by reference, so the wait below sees an order the server appends after
        // the dialog click.
        JsonArray payments = server().list("payments");
        int before = payments.size();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_way_alipay).performClick();
        assertTrue(waitFor(() -> payments.size() == before + 1, 10000));
        // The new order sits at the old size; with state 0 and cb1 still unpaid, starting an
        // Alipay payment marks nothing as paid.
        JsonObject order = payments.get(before).getAsJsonObject();
        assertEquals("appAlipay", order.get("methodName").getAsString());
        assertEquals("6", order.get("item").getAsString());
        // Both checked bill ids are sent, each followed by a comma.
        assertEquals("cb1,cb2,", order.get("deliveryId").getAsString());
        assertEquals("0", order.get("state").getAsString());
        assertEquals("0", server().find("estateBills", "costBillId", "cb1").get("paid").getAsString());
    }

    @Test
    public void aBillIsFoundByItsNumberAndWeChatPaysNothingHere() {
        LifePayFragment pay = lifePay();
        tapRow(pay.rvPayType, 0);
        LifePayEstateFragment bills = screen(main[0], LifePayEstateFragment.class);
        bills.titleBar.getRightTitle().performClick();
        idle();
        EstatePayWithFragment number = screen(main[0], EstatePayWithFragment.class);
        // Next stays disabled until a number is typed.
        assertTrue(!number.btEstatePayNext.isEnabled());
        type(number, R.id.et_pay_no, "NO-SUCH");
        click(number, R.id.bt_estate_pay_next);
        assertTrue(toastSays("该编号暂无缴费信息，请输入其他编号!"));
        // A number the server knows leads on to the bill of another estate, which has its own room
        // and amount.
        type(number, R.id.et_pay_no, "LZ1201");
        click(number, R.id.bt_estate_pay_next);
        EstatePayWithNextFragment next = screen(main[0], EstatePayWithNextFragment.class);
        assertTrue(shows(next, "绿洲物业"));
        assertEquals("420.0", text(next, R.id.tv_pay_estate_money));
        assertEquals("A座1201", text(next, R.id.tv_estate_pay_room));

        type(next, R.id.et_pay_money, "420");
        click(next, R.id.bt_estate_pay);
        JsonArray payments = server().list("payments");
        int before = payments.size();
        // The order is read straight after the toast with no wait, so it must already be recorded
        // by the time the WeChat toast shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_way_wechat).performClick();
        assertTrue(toastSays("您还未安装微信客户端,或当前版本不支持支付!"));
        JsonObject order = payments.get(before).getAsJsonObject();
        assertEquals("5", order.get("item").getAsString());
        assertEquals("cb4", order.get("deliveryId").getAsString());
        // Choosing WeChat without the client leaves bill cb4 unpaid.
        assertEquals("0", server().find("estateBills", "costBillId", "cb4").get("paid").getAsString());
    }

    @Test
    public void thePaymentHistoryOpensABillsDetail() {
        LifePayFragment pay = lifePay();
        pay.titleBar.getRightTitle().performClick();
        idle();
        LifePayRecordFragment records = screen(main[0], LifePayRecordFragment.class);
        // Row 0 of the history must open a bill paid from the balance.
        assertTrue(rows(records.rvLiftPayRecord, 3));
        tapRow(records.rvLiftPayRecord, 0);
        BillDetailsFragment detail = screen(main[0], BillDetailsFragment.class);
        assertTrue(shows(detail, "阳光物业"));
        assertEquals("交易成功", text(detail, R.id.tv_life_pay_state));
        assertEquals("余额抵扣", text(detail, R.id.tv_life_pay_type));
    }

    @Test
    public void searchingThePaymentHistoryShowsTheLatestAnswerOnly() {
        LifePayFragment pay = lifePay();
        pay.titleBar.getRightTitle().performClick();
        idle();
        LifePayRecordFragment records = screen(main[0], LifePayRecordFragment.class);
        assertTrue(rows(records.rvLiftPayRecord, 3));
        records.titleBar.getRightTitle().performClick();
        idle();
        LifePaySearchFragment search = screen(main[0], LifePaySearchFragment.class);
        // The second query is typed right after the first, so both requests are out at once.
        type(search, R.id.et_search, "水");
        type(search, R.id.et_search, "水费");
        android.widget.ListView results = ((com.dalbenix.smartkeyphone.widget.SearchResultView)
                search.getView().findViewById(R.id.sr_search_view)).getLvResult();
        // both answers (for 水 and for 水费) have come and gone by then
        assertFalse(waitFor(() -> results.getAdapter().getCount() > 1, 3000));
        assertEquals(1, results.getAdapter().getCount());
    }

    @Test
    public void announcementsListTheCommunitysNewestFirstAndOpenThePage() throws Exception {
        // A notice for community c1 is added before the list opens and removed in finally, so
        // other tests see the original notices.
        JsonObject later = new JsonObject();
        later.addProperty("id", "n9");
        later.addProperty("communityId", "c1");
        later.addProperty("title", "阳光花园绿化修剪通知");
        later.addProperty("detailsUrl", UrlConstants.baseUrl + "static/notice9.html");
        server().list("notices").add(later);
        try {
            tapHub(hub(main), "公告");
            NoticeListFragment notices = screen(main[0], NoticeListFragment.class);
            // Three rows are expected, and a notice of another community must not appear among
            // them.
            assertTrue(rows(notices.rvNoticeList, 3));
            assertTrue(shows(notices, "阳光花园消防演练通知"));
            assertTrue(!launcher.AppLauncher.shown(notices.getView()).contains("绿洲家园电梯检修"));
            // Row 0 is the newest, the notice added here, so its detailsUrl is the one the web
            // view must load.
            tapRow(notices.rvNoticeList, 0);
            WebViewFragment page = screen(main[0], WebViewFragment.class);
            assertTrue(waitFor(() -> later.get("detailsUrl").getAsString().equals(shadowOf(webView(page)).getLastLoadedUrl()), 10000));
            // the page of a notice added after the start is there
            assertTrue(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(later.get("detailsUrl").getAsString()).build())
                    .execute().body().string().contains("<title>阳光花园绿化修剪通知</title>"));
        } finally {
            server().list("notices").remove(later);
        }
    }

    @Test
    public void moreLifeServicesOpenTheShopApplicationPage() {
        main[0] = login(PHONE, PASSWORD);
        main[0].findViewById(R.id.tv_main_tab_life).performClick();
        idle();
        RecyclerView quick = main[0].findViewById(R.id.rv_area_quick_service);
        assertTrue(rows(quick, 1));
        CommonAdapter<?> adapter = (CommonAdapter<?>) quick.getAdapter();
        // Every row titled 更多 is tapped; rows are found by title, not by position.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ("更多".equals(((LifeHomeData.ServiceBean) adapter.getItem(i)).getTitle())) {
                tapRow(quick, i);
            }
        }
        LifeMoreFragment more = screen(main[0], LifeMoreFragment.class);
        assertTrue(rows(more.rvLifeMore, 3));
        // Row 1 of the more list opens a web page whose URL carries the user id u1.
        tapRow(more.rvLifeMore, 1);
        WebViewFragment page = screen(main[0], WebViewFragment.class);
        assertTrue(waitFor(() -> String.valueOf(shadowOf(webView(page)).getLastLoadedUrl())
                .endsWith("applyforBusiness.html?tuserid=u1&"), 10000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLifeServiceWithNoCommunityOpensTheSwitcherOverTheMainScreenAndBackReturnsToLife() {
        // the test account: no room, and here no community either
        JsonObject user = user("u9");
        // The user's communities are taken out under the server lock and put back in finally,
        // under the same lock.
        JsonElement communities;
        synchronized (server()) {
            communities = user.remove("communityIds");
        }
        try {
            Activity login = loginScreen();
            // The test-account button logs in without typing a phone and password.
            tap(login.findViewById(R.id.tv_get_test));
            main[0] = next(login, 15000);
            tap(main[0].findViewById(R.id.tv_main_tab_life));
            RecyclerView quick = main[0].findViewById(R.id.rv_area_quick_service);
            // Tapping a life service with no community set asks whether to set one.
            tap(row(quick, "家电维修"));
            String ask = "您还没有完善小区信息哦，去完善?";
            assertTrue(waitFor(() -> dialogWithText(ask) != null, 10000));
            tap(withText(dialogWithText(ask).getWindow().getDecorView(), "确定"));
            screen(main[0], SwitchCommunityFragment.class);
            // The switcher covers the main screen, so the tab bar is hidden.
            assertFalse(main[0].findViewById(R.id.ll_main_tab_bar).isShown());

            main[0].onBackPressed();
            // Back must pop only the switcher: the main fragment is on top with the life list
            // shown again, and the activity stays open.
            assertTrue(waitFor(() -> PersonScreens.top(main[0]) instanceof MainFragment && quick.isShown(), 5000));
            assertFalse(main[0].isFinishing());
        } finally {
            synchronized (server()) {
                user.add("communityIds", communities);
            }
        }
    }

    /**
     * The web view is the first child of the rl_web_view container, not a view with its own id.
     */
    private static android.webkit.WebView webView(WebViewFragment page) {
        return (android.webkit.WebView) ((android.view.ViewGroup) page.getView().findViewById(R.id.rl_web_view)).getChildAt(0);
    }
}
