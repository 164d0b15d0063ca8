/*
 * Drives the mall screens of the app under Robolectric, one test per user job, and checks both
 * what the screens show and what lands in the server's collections. Each test starts logged out
 * and logs in as u1 by phone. It then either reaches a screen by taps from the main tab bar or
 * opens a fragment directly with a hand-built Bundle. Helpers seed orders by copying order so1 and
 * adding goods lines, and each find or list call here runs while holding the server object's lock.
 * Assertions poll with waitFor because screen text and server writes change only after the tap
 * returns.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.click;
import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.clickDialog;
import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.field;
import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.login;
import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.open;
import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.row;
import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.server;
import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.serverHas;
import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.top;
import static com.dalbenix.smartkeyphone.ui.mall.MallScreens.withText;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.bean.LifeHomeData;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.delivery.DeliverySwitchAddressFragment;
import com.dalbenix.smartkeyphone.ui.person.MyCollectFragment;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** One test per mall job from the app's start against the back-end stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * Logs in as u1 in every test, and is also the text that picks the refund account row in
     * 收款账户's list.
     */
    private static final String PHONE = "13800000001"; // u1, 张三

    @BeforeClass
    public static void startServer() {
        // Called only for its side effect before any test; the returned server is dropped.
        server();
    }

    @Before
    public void loggedOut() {
        // Resets the login state, so each test must call login itself and cannot inherit another
        // test's session.
        MallScreens.loggedOut();
    }

    private static JsonObject order(String orderId) {
        // Takes the same lock as the other helpers, so the lookup never sees a list another helper
        // is halfway through changing.
        synchronized (server()) {
            return server().find("shopOrders", "orderId", orderId);
        }
    }

    /** A new order of u1 at the convenience store for two bottles of milk, in the given state. */
    private static String newOrder(String goodsState, String payType) {
        synchronized (server()) {
            // A deep copy, so changing the new order's fields leaves so1 and its nested goods
            // lines untouched.
            JsonObject order = server().find("shopOrders", "orderId", "so1").deepCopy();
            // The id is one past the current count, e.g. with four orders stored the new one is
            // "so5".
            String orderId = "so" + (server().list("shopOrders").size() + 1);
            order.addProperty("orderId", orderId);
            // The order number is a fixed prefix followed by the new id, so it differs for each
            // seeded order.
            order.addProperty("orderNum", "2026121500000" + orderId);
            order.addProperty("goodsState", goodsState);
            order.addProperty("payType", payType);
            // Replaces so1's status history with an empty array, so a later check for a new status
            // sees only what this test added.
            order.add("statuses", new com.google.gson.JsonArray());
            server().list("shopOrders").add(order);
            return orderId;
        }
    }

    /** 阳光便利店's page, reached by finger taps: 我的 tab, 我的订单, the shop row of u1's order there. */
    private static View sunshineShop(MainActivity main) {
        // The fifth child of the tab bar is tapped by a finger-like touch rather than
        // performClick, so the touch goes through hit testing.
        MallScreens.tap(((ViewGroup) main.findViewById(R.id.ll_main_tab_bar)).getChildAt(4));
        PersonScreens.tapMine(main, R.id.setting_my_order);
        RecyclerView orders = (RecyclerView) top(main, MyOrderFragment.class).getView().findViewById(R.id.rv_my_order);
        // Needs u1 to already hold an order at this shop; the row is found by its shop name and
        // tapped on its shop block, not on the row itself.
        MallScreens.tap(row(orders, "阳光便利店").findViewById(R.id.rl_order_shop_info));
        return top(main, ShopHomeFragment.class).getView();
    }

    /** 退单 → 确定 → 在线申请 from 订单详情, with the first reason picked. */
    private static OrderBackOnlineFragment onlineApply(MainActivity main, MyOrderDetailsFragment detail, View back) {
        // The back button may lie below the visible part of the pager, so it is scrolled into view
        // before the tap.
        MallScreens.scrollToAndTap(detail.getView().findViewById(R.id.vp_my_order_details), back);
        OrderBackFragment choice = top(main, OrderBackFragment.class);
        // Confirms the dialog that opens with OrderBackFragment; only then is the online-apply
        // entry tapped.
        clickDialog("确定");
        MallScreens.tap(choice.getView().findViewById(R.id.ll_order_back_online_apply));
        OrderBackOnlineFragment online = top(main, OrderBackOnlineFragment.class);
        RecyclerView reasons = (RecyclerView) online.getView().findViewById(R.id.rv_order_back_reason);
        // The reasons arrive after the screen opens, so the first one can be clicked only once at
        // least one row exists.
        assertTrue(waitFor(() -> reasons.getChildCount() > 0, 10000));
        click(reasons.getChildAt(0));
        return online;
    }

    /** Adds 鲜牛奶 and 薯片 (¥19.30) to the shop's cart and returns 去结算 once it can be tapped. */
    private static TextView milkAndCrisps(View shop) {
        // Each goods row's add button is tapped once, giving 12.50 + 6.80 = ¥19.30 in the cart.
        for (String goods : new String[]{"鲜牛奶 1L", "薯片 70g"}) {
            MallScreens.tap(row((RecyclerView) shop.findViewById(R.id.rv_shop_content), goods).findViewById(R.id.iv_shop_content_goods_add));
        }
        TextView settle = (TextView) shop.findViewById(R.id.bt_shop_home_settlement);
        // The button reads 去结算 only after the cart counts as reaching the starting price; until
        // then it shows the shortfall.
        assertTrue(waitFor(() -> "去结算".contentEquals(settle.getText()), 5000));
        return settle;
    }

    /** The laundry, which u1 has not collected yet, as the Life tab's shop list passes it. */
    private static ShopListByTypeId laundry() {
        // Only the fields the shop page reads are set; the empty picture path and zero send cost
        // are passed as they are.
        ShopListByTypeId shop = new ShopListByTypeId();
        shop.setShopId("sh2");
        shop.setShopName("绿洲洗衣店");
        shop.setPeriPicture("");
        shop.setSendcost(0);
        shop.setGetDistr(5);
        return shop;
    }

    @Test
    public void findAndCallAServiceProvider() {
        MainActivity main = login(PHONE);
        // Builds the one repair type the screen lists, under the key and title that
        // AreaRepairFragment.newInstance reads from its Bundle.
        LifeHomeData.ServiceBean.NextTitlesBean type = new LifeHomeData.ServiceBean.NextTitlesBean();
        type.setId("s11");
        type.setTitle("空调维修");
        ArrayList<LifeHomeData.ServiceBean.NextTitlesBean> types = new ArrayList<>();
        types.add(type);
        Bundle args = new Bundle();
        args.putParcelableArrayList("repairTypeList", types);
        args.putString("title", "家电维修");
        AreaRepairFragment screen = open(AreaRepairFragment.newInstance(args));
        RecyclerView rows = (RecyclerView) screen.getView().findViewById(R.id.rv_area_repair_list);
        View shop = row(rows, "美家空调维修");
        // Tapping the phone icon opens a confirm dialog, and the call is counted only after 拨打电话
        // is chosen.
        click(shop.findViewById(R.id.iv_area_service_phone));
        clickDialog("拨打电话");
        // Shop sh7's phoneClicks must read exactly "1" after this single confirmed call.
        assertTrue(serverHas("shops", s -> "sh7".equals(field(s, "shopId")) && "1".equals(field(s, "phoneClicks"))));
        // The call leaves the repair list on top; the screen does not move away.
        assertEquals(AreaRepairFragment.class, top(main, AreaRepairFragment.class).getClass());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void browseAShopAndCollectIt() {
        MainActivity main = login(PHONE);
        synchronized (server()) {
            // Another user's collect of the same shop, so the later check must match on userId
            // too; a shopId-only match would already pass here.
            JsonObject other = new JsonObject();
            other.addProperty("userId", "u9");
            other.addProperty("shopId", "sh2");
            server().list("collects").add(other);
        }
        Bundle args = new Bundle();
        args.putParcelable("AreaServiceItem", laundry());
        ShopHomeFragment screen = open(ShopHomeFragment.newInstance(args));
        TextView score = (TextView) screen.getView().findViewById(R.id.tv_shop_service_mark);
        // The score text is set once the shop's data has loaded, so waiting for it keeps the add
        // tap from running against an empty list.
        assertTrue(waitFor(() -> "服务评分 0.0".contentEquals(score.getText()), 10000));
        RecyclerView goods = (RecyclerView) screen.getView().findViewById(R.id.rv_shop_content);
        View shirt = row(goods, "衬衫干洗");
        click(shirt.findViewById(R.id.iv_shop_content_goods_add));
        TextView count = (TextView) screen.getView().findViewById(R.id.tv_shopping_cart_num);
        // The cart badge counts one item after a single tap on the shirt's add button.
        assertTrue(waitFor(() -> "1".contentEquals(count.getText()), 10000));
        MallScreens.tap(screen.getView().findViewById(R.id.tv_shop_collection));
        // Only the tap on 收藏 can create a u1 row for sh2, since the seeded row belongs to u9.
        assertTrue(serverHas("collects", c -> "u1".equals(field(c, "userId")) && "sh2".equals(field(c, "shopId"))));
        top(main, ShopHomeFragment.class);
    }

    @Test
    public void aFavouriteShopShowsCollectedAndIsCancelledInMyFavourites() {
        MainActivity main = login(PHONE);
        ((ViewGroup) main.findViewById(R.id.ll_main_tab_bar)).getChildAt(4).performClick();
        PersonScreens.tapMine(main, R.id.setting_my_collect);
        RecyclerView favourites = (RecyclerView) top(main, MyCollectFragment.class).getView().findViewById(R.id.rv_my_collect);
        click(row(favourites, "阳光便利店"));
        View shop = top(main, ShopHomeFragment.class).getView();
        TextView mark = (TextView) shop.findViewById(R.id.tv_shop_collection);
        // 已收藏 shows once the page has checked the collect, so it proves the shop opened from 我的收藏
        // knows it is collected.
        assertTrue(waitFor(() -> "已收藏".contentEquals(mark.getText()), 10000));
        main.onBackPressed();
        // The wait's result is not asserted; the following top() call makes the check.
        waitFor(() -> PersonScreens.top(main) instanceof MyCollectFragment, 5000);
        top(main, MyCollectFragment.class);
        // Cancels through the row's long-press menu, reusing the favourites list found before the
        // shop page was opened.
        PersonScreens.contextMenu(favourites, "阳光便利店", "取消收藏");
        assertTrue(toastSays("已取消收藏!"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theCartIconShowsTheAddedGoodsAndTheyAreCheckedOut() {
        MainActivity main = login(PHONE);
        View shop = sunshineShop(main);
        View milk = row((RecyclerView) shop.findViewById(R.id.rv_shop_content), "鲜牛奶 1L");
        // Three milks plus one water, crisps and tissues come to 3 × 12.50 + 2.00 + 6.80 + 9.90 =
        // ¥56.20, the total asserted after checkout.
        for (int i = 0; i < 3; i++) {
            click(milk.findViewById(R.id.iv_shop_content_goods_add));
        }
        for (String goods : new String[]{"矿泉水 550ml", "薯片 70g", "抽纸 3包"}) {
            click(row((RecyclerView) shop.findViewById(R.id.rv_shop_content), goods).findViewById(R.id.iv_shop_content_goods_add));
        }
        MallScreens.tap(shop.findViewById(R.id.iv_shopping_cart));
        row((RecyclerView) shop.findViewById(R.id.rv_shop_cart_goods), "鲜牛奶 1L");
        // with four goods the open list still leaves a strip of the shade above it, over the shop's name and 收藏,
        // and a touch on that strip closes the cart
        View cart = shop.findViewById(R.id.ll_shop_cart_expand);
        View underShade = shop.findViewById(R.id.tv_shop_collection);
        // Window coordinates, so both views are measured in the same frame regardless of their
        // parents.
        int[] cartAt = new int[2];
        int[] shadeAt = new int[2];
        cart.getLocationInWindow(cartAt);
        underShade.getLocationInWindow(shadeAt);
        // The cart's top must lie below the bottom of 收藏; otherwise the tap would land on the cart
        // and not on the shade.
        assertTrue(cartAt[1] + " > " + shadeAt[1], cartAt[1] > shadeAt[1] + underShade.getHeight());
        MallScreens.tap(underShade);
        // The expanded cart hides after the shade is touched; isShown is false once it or any
        // parent is not visible.
        assertTrue(waitFor(() -> !cart.isShown(), 5000));
        // Settlement is reachable only because the cart was closed first.
        MallScreens.tap(shop.findViewById(R.id.bt_shop_home_settlement));
        View issue = top(main, ShopIssuedOrderFragment.class).getView();
        // The submit button may sit below the fold of the order screen, so it is scrolled to
        // before the tap.
        MallScreens.scrollToAndTap(issue.findViewById(R.id.sv_shop_issued_order), issue.findViewById(R.id.bt_shop_issued_order));
        assertTrue(serverHas("shopOrders", o -> "u1".equals(field(o, "userId")) && "56.20".equals(field(o, "totalMoney"))));
        // 订单支付 alone shows and takes the touches: a finger where 收藏 lay (beside the pay
        // screen's picture) leaves the shop's 收藏 as it was
        top(main, ShopOrderPayFragment.class);
        // The shop page is still attached but hidden behind the pay screen.
        assertFalse(shop.isShown());
        TextView collection = (TextView) shop.findViewById(R.id.tv_shop_collection);
        // The text is kept so that any change caused by a stray touch can be detected.
        String collected = collection.getText().toString();
        // A drag that starts and ends at the same point, the centre of 收藏, acts as a tap at that
        // spot.
        MallScreens.drag(collection, 0.5f, 0.5f, 0.5f, 0.5f);
        // waitFor must time out after two seconds: the label never changes, so the touch reached
        // the pay screen and not the shop.
        assertFalse(waitFor(() -> !collected.contentEquals(collection.getText()), 2000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void checkOutACartIntoAnUnpaidOrder() {
        MainActivity main = login(PHONE);
        View shop = sunshineShop(main);
        // goods of ¥19.30 are below the starting price of ¥20, but with the fee of ¥3 they reach it
        TextView settle = milkAndCrisps(shop);
        // Settlement works at ¥19.30 because the fee is counted: 19.30 + 3.00 = 22.30 is at least
        // 20.
        MallScreens.tap(settle);
        ShopIssuedOrderFragment screen = top(main, ShopIssuedOrderFragment.class);
        MallScreens.tap(screen.getView().findViewById(R.id.ll_shop_goods_receipt_address));
        // Picking the address row returns to ShopIssuedOrderFragment, which is why the page is
        // looked up again below.
        click(row((RecyclerView) top(main, DeliverySwitchAddressFragment.class).getView().findViewById(R.id.rv_delivery_address), "张三"));
        View page = top(main, ShopIssuedOrderFragment.class).getView().findViewById(R.id.sv_shop_issued_order);
        // Drags the page so that the submit button comes into reach before it is tapped.
        MallScreens.drag(page, 0.9f, 0.1f);
        MallScreens.tap(screen.getView().findViewById(R.id.bt_shop_issued_order));
        top(main, ShopOrderPayFragment.class);
        // The goods total, the paid sum with the ¥3 fee and the chosen address are checked, and an
        // empty payType shows no payment has been made.
        assertTrue(serverHas("shopOrders", o -> "u1".equals(field(o, "userId")) && "19.30".equals(field(o, "totalMoney"))
                && "22.30".equals(field(o, "actualPayPrice")) && field(o, "payType").isEmpty()
                && "广东省深圳市南山区阳光花园1栋101".equals(field(o, "sendAddress"))));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aClearedCartShowsTheShortfallAgain() {
        MainActivity main = login(PHONE);
        View shop = sunshineShop(main);
        TextView settle = milkAndCrisps(shop);
        MallScreens.tap(shop.findViewById(R.id.iv_shopping_cart));
        MallScreens.tap(shop.findViewById(R.id.tv_shop_clear_shopping_cart));
        clickDialog("确认");
        // Emptying the cart disables settlement again.
        assertFalse(settle.isEnabled());
        // With nothing in the cart the whole starting price is missing, so the shortfall reads the
        // full ¥20.00.
        assertEquals("差¥20.00起送", settle.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void payCashOnDeliveryAndAlipayStaysUnpaid() {
        MainActivity main = login(PHONE);
        // An order seeded with goodsState "0" and no payType, ready to be paid on this screen.
        String cod = newOrder("0", "");
        Bundle args = new Bundle();
        args.putString("orderId", cod);
        // The order number comes from the seeded order, which is copied from so1 and given its own
        // number.
        args.putString("orderNum", field(order(cod), "orderNum"));
        args.putString("totalMoney", "28.00");
        args.putString("shopName", "阳光便利店");
        args.putString("shopPicture", "");
        args.putString("goodsTotalPrice", "¥28.00");
        ShopOrderPayFragment pay = open(ShopOrderPayFragment.newInstance(args));
        RecyclerView ways = (RecyclerView) pay.getView().findViewById(R.id.rv_shop_order_pay);
        MallScreens.tap(row(ways, "货到付款"));
        MallScreens.tap(pay.getView().findViewById(R.id.bt_order_pay));
        // Cash on delivery is stored directly on the order as payType "2".
        assertTrue(serverHas("shopOrders", o -> cod.equals(field(o, "orderId")) && "2".equals(field(o, "payType"))));
        // After paying the app moves on to the order list.
        top(main, MyOrderFragment.class);

        // The same Bundle is reused with only orderId replaced, so the other arguments stay as
        // they were for the first order.
        String online = newOrder("0", "");
        args.putString("orderId", online);
        pay = open(ShopOrderPayFragment.newInstance(args));
        ways = (RecyclerView) pay.getView().findViewById(R.id.rv_shop_order_pay);
        MallScreens.tap(row(ways, "支付宝支付"));
        MallScreens.tap(pay.getView().findViewById(R.id.bt_order_pay));
        // The online way only creates a payment record keyed by the order id in deliveryId.
        assertTrue(serverHas("payments", p -> online.equals(field(p, "deliveryId"))));
        // Always waits the full second, giving any late update time to land before the next check.
        waitFor(() -> false, 1000);
        // The order's payType stays empty, because no payment has been completed.
        assertEquals("", field(order(online), "payType"));
    }

    /** Gives the order three more goods (矿泉水, 薯片, 抽纸), so that its screens are taller than the phone's. */
    private static String withMoreGoods(String orderId) {
        synchronized (server()) {
            // Edits the stored order's goods list in place, so every later read of the order sees
            // the extra lines.
            com.google.gson.JsonArray lines = order(orderId).getAsJsonArray("goodsList");
            for (String goodsId : new String[]{"g1", "g3", "g4"}) {
                JsonObject goods = server().find("goods", "goodsId", goodsId);
                // Each new line copies the first line, so it keeps that line's count (two) and
                // only its id, name and price change; e.g. 薯片 becomes 2 × ¥6.80.
                JsonObject line = lines.get(0).getAsJsonObject().deepCopy();
                line.addProperty("goodsId", goodsId);
                line.addProperty("goodsName", field(goods, "goodsName"));
                line.addProperty("goodsPrice", field(goods, "goodsPrice"));
                lines.add(line);
            }
            return orderId;
        }
    }

    /** 订单详情 of the order, shown on its 订单详情 tab (a finger's tap on the tab). */
    private static MyOrderDetailsFragment details(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        MyOrderDetailsFragment detail = open(MyOrderDetailsFragment.newInstance(args));
        // The pager's second page is selected by tapping the tab whose text is 订单详情.
        MallScreens.tap(withText(detail.getView().findViewById(R.id.tab_my_order_details), "订单详情"));
        // the pager slides to that page as the screen draws its frames (drawing calls computeScroll)
        View pager = detail.getView().findViewById(R.id.vp_my_order_details);
        // The scroll reaches one page width only when the second page is fully in place;
        // computeScroll is called here to step the scroll forward.
        assertTrue(waitFor(() -> { pager.computeScroll(); return pager.getScrollX() == pager.getWidth(); }, 5000));
        return detail;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myOrdersDetailUrgeAndCancel() {
        MainActivity main = login(PHONE);
        // Four goods lines on an unpaid order whose payType is empty.
        String orderId = withMoreGoods(newOrder("0", ""));
        MyOrderFragment orders = open(MyOrderFragment.newInstance(new Bundle()));
        RecyclerView rows = (RecyclerView) orders.getView().findViewById(R.id.rv_my_order);
        // The list fills only after the server replies, so the row is waited for before it is
        // read.
        assertTrue(waitFor(() -> withText(rows, "等待付款") != null, 10000));
        // four goods: the row lists three and says there are more
        TextView more = row(rows, "等待付款").findViewById(R.id.tv_order_goods_more);
        // isShown and the text prefix together prove the extra goods are summed up rather than
        // listed.
        assertTrue(more.isShown() && more.getText().toString().startsWith("更多商品"));
        MallScreens.tap(row(rows, "等待付款").findViewById(R.id.rl_order_shop_info));
        View shop = top(main, ShopHomeFragment.class).getView();
        assertTrue(waitFor(() -> withText(shop, "阳光便利店") != null, 10000));
        main.onBackPressed();
        top(main, MyOrderFragment.class);
        MyOrderDetailsFragment detail = details(orderId);
        View back = detail.getView().findViewById(R.id.bt_back_order);
        // For this order the back button reads 取消订单 instead of 退单.
        assertTrue(waitFor(() -> "取消订单".contentEquals(((TextView) back).getText()), 10000));
        // The delivery name is shown with a trailing comma, and the check expects it exactly.
        assertEquals("阳光便利店,", ((TextView) detail.getView().findViewById(R.id.tv_order_delivery_name)).getText().toString());
        MallScreens.scrollToAndTap(detail.getView().findViewById(R.id.vp_my_order_details), back);
        clickDialog("确认");
        // Cancelling sets the order's goodsState to "3" on the server.
        assertTrue(serverHas("shopOrders", o -> orderId.equals(field(o, "orderId")) && "3".equals(field(o, "goodsState"))));
        assertTrue(toastSays("订单已经取消!"));
        // The details screen stays on top after the cancel.
        top(main, MyOrderDetailsFragment.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void returnAPaidOrderToTheRefundAccount() {
        MainActivity main = login(PHONE);
        // Seeded with goodsState "2" and payType "3", for which the button reads 退单.
        String orderId = withMoreGoods(newOrder("2", "3"));
        MyOrderDetailsFragment detail = details(orderId);
        View back = detail.getView().findViewById(R.id.bt_back_order);
        assertTrue(waitFor(() -> "退单".contentEquals(((TextView) back).getText()), 10000));
        // 订单详情 shows each line's amount beside its count: 2 × ¥12.50
        View milk = row((RecyclerView) detail.getView().findViewById(R.id.rv_buy_goods), "鲜牛奶 1L");
        // The shown amount is the count times the unit price, 2 × 12.50 = ¥25.00, not the unit
        // price alone.
        assertEquals("¥25.00", ((TextView) milk.findViewById(R.id.tv_goods_price)).getText().toString());
        OrderBackOnlineFragment online = onlineApply(main, detail, back);
        // a reason but no account yet: 提交申请 is off, and a finger's tap on it does nothing
        View submit = online.getView().findViewById(R.id.bt_submit_order_back);
        // Submitting needs both a reason and an account, so this tap must leave the screen in
        // place.
        MallScreens.tap(submit);
        assertTrue(!submit.isEnabled() && top(main, OrderBackOnlineFragment.class) == online);
        // the refund account is picked in 收款账户's list
        MallScreens.tap(online.getView().findViewById(R.id.rl_cheque_account));
        // The account row is picked by the login phone and hands its account back to the refund
        // screen.
        click(row((RecyclerView) top(main, com.dalbenix.smartkeyphone.ui.balance.ChequeAccountFragment.class).getView()
                .findViewById(R.id.rv_cheque_account), PHONE));
        top(main, OrderBackOnlineFragment.class);
        // With reason and account both set, submit becomes enabled.
        assertTrue(submit.isEnabled());
        // 部分退款 of the first goods (鲜牛奶 1L, 2 × ¥12.50): the goods list pushes 提交 below the screen
        click(online.getView().findViewById(R.id.tv_order_back_type_part));
        click(row((RecyclerView) online.getView().findViewById(R.id.rv_order_goods), "鲜牛奶 1L"));
        MallScreens.scrollToAndTap(online.getView().findViewById(R.id.sv_order_back_online), online.getView().findViewById(R.id.bt_submit_order_back));
        // The chosen milk line is refunded as 2 × 12.50 = 25.0 to account ca1 with refundType "2".
        assertTrue(serverHas("orderBacks", b -> orderId.equals(field(b, "orderId")) && "ca1".equals(field(b, "accountId"))
                && "2".equals(field(b, "refundType")) && "25.0".equals(field(b, "money"))));
        // Submitting a refund moves the order to goodsState "7".
        assertEquals("7", field(order(orderId), "goodsState"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPartRefundSendsTheExactSumOfTheChosenGoods() {
        MainActivity main = login(PHONE);
        String orderId = withMoreGoods(newOrder("2", "3"));
        synchronized (server()) {
            order(orderId).addProperty("actualPayPrice", "65.40"); // the four goods and the fee of ¥3
        }
        MyOrderDetailsFragment detail = details(orderId);
        View back = detail.getView().findViewById(R.id.bt_back_order);
        assertTrue(waitFor(() -> "退单".contentEquals(((TextView) back).getText()), 10000));
        OrderBackOnlineFragment online = onlineApply(main, detail, back);
        MallScreens.tap(online.getView().findViewById(R.id.rl_cheque_account));
        click(row((RecyclerView) top(main, com.dalbenix.smartkeyphone.ui.balance.ChequeAccountFragment.class).getView()
                .findViewById(R.id.rv_cheque_account), PHONE));
        top(main, OrderBackOnlineFragment.class);
        // 鲜牛奶 ¥25.00, 薯片 ¥13.60 and 抽纸 ¥19.80 come to ¥58.4, not a float's 58.399998
        click(online.getView().findViewById(R.id.tv_order_back_type_part));
        // Three lines chosen: 25.00 + 13.60 + 19.80 = 58.40, which must be sent as "58.4".
        for (String goods : new String[]{"鲜牛奶 1L", "薯片 70g", "抽纸 3包"}) {
            click(row((RecyclerView) online.getView().findViewById(R.id.rv_order_goods), goods));
        }
        MallScreens.scrollToAndTap(online.getView().findViewById(R.id.sv_order_back_online), online.getView().findViewById(R.id.bt_submit_order_back));
        // Matches the money text exactly, so any rounding slip in the sum would fail here.
        assertTrue(serverHas("orderBacks", b -> orderId.equals(field(b, "orderId")) && "58.4".equals(field(b, "money"))));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rateAFinishedOrder() {
        MainActivity main = login(PHONE);
        // goodsState "5" makes the row offer rating and read 订单交易成功.
        String orderId = withMoreGoods(newOrder("5", "3"));
        MyOrderFragment orders = open(MyOrderFragment.newInstance(new Bundle()));
        RecyclerView rows = (RecyclerView) orders.getView().findViewById(R.id.rv_my_order);
        View finished = row(rows, "订单交易成功");
        click(finished.findViewById(R.id.tv_order_comment));
        OrderCommentFragment rate = top(main, OrderCommentFragment.class);
        View submit = rate.getView().findViewById(R.id.bt_order_comment_submit);
        // Submitting with no marks set is refused with a toast.
        MallScreens.scrollToAndTap(rate.getView().findViewById(R.id.sv_order_comment), submit);
        assertTrue(toastSays("请为店铺商品评分!"));

        RecyclerView goods = (RecyclerView) rate.getView().findViewById(R.id.rv_order_goods_comment);
        assertTrue(waitFor(() -> goods.getChildCount() > 0, 10000));
        RecyclerView goodsMarks = (RecyclerView) goods.getChildAt(0).findViewById(R.id.rv_order_goods_mark);
        // The fourth mark of the first goods gives a mark of 4 for that goods.
        click(goodsMarks.getChildAt(3).findViewById(R.id.iv_order_comment_mark));
        for (int list : new int[]{R.id.rv_order_service_mark, R.id.rv_order_delivery_mark}) {
            RecyclerView marks = (RecyclerView) rate.getView().findViewById(list);
            // The fifth mark of the service and delivery lists.
            click(marks.getChildAt(4).findViewById(R.id.iv_order_comment_mark));
        }
        MallScreens.tap(submit);
        // The first goods line is the one copied from so1, g2, since the added lines are g1, g3
        // and g4.
        assertTrue(serverHas("goodsComments", c -> "g2".equals(field(c, "goodsId")) && "4".equals(field(c, "mark"))));
        // A saved rating moves the order to goodsState "8".
        assertEquals("8", field(order(orderId), "goodsState"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anOrderUnderTheStartingPriceIsRefused() {
        login(PHONE);
        // goods of ¥16.00 with the fee of ¥3 stay below the starting price of ¥20
        ShopHomeBean.GoodBean.GoodsListBean water = new ShopHomeBean.GoodBean.GoodsListBean();
        water.setGoodsId("g1");
        water.setGoodsName("矿泉水 550ml");
        water.setGoodsPrice("2.00");
        // Eight waters at ¥2.00 make ¥16.00, and with the ¥3 fee 16 + 3 = 19 is still under 20.
        water.setBuyCount(8);
        ArrayList<ShopHomeBean.GoodBean.GoodsListBean> cart = new ArrayList<>();
        cart.add(water);
        Bundle args = new Bundle();
        args.putParcelableArrayList("shoppingCartList", cart);
        args.putString("shopId", "sh1");
        args.putString("shopName", "阳光便利店");
        // The shown goods total is passed as its own argument and is not computed from the cart.
        args.putString("goodsTotalPrice", "¥19.00");
        ShopIssuedOrderFragment screen = open(ShopIssuedOrderFragment.newInstance(args));
        int before;
        synchronized (server()) {
            // The order count is taken under the lock before submitting, so the later check proves
            // that no order was added.
            before = server().list("shopOrders").size();
        }
        MallScreens.scrollToAndTap(screen.getView().findViewById(R.id.sv_shop_issued_order), screen.getView().findViewById(R.id.bt_shop_issued_order));
        assertTrue(toastSays("未达到起送价"));
        synchronized (server()) {
            assertEquals(before, server().list("shopOrders").size());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPaidOrderIsReturnedNotCancelled() {
        MainActivity main = login(PHONE);
        // goodsState "0" with payType "3" still shows 退单, unlike the unpaid order above whose
        // empty payType gives 取消订单.
        String orderId = withMoreGoods(newOrder("0", "3"));
        MyOrderDetailsFragment detail = details(orderId);
        View back = detail.getView().findViewById(R.id.bt_back_order);
        assertTrue(waitFor(() -> "退单".contentEquals(((TextView) back).getText()), 10000));
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.bt_urge_order).getVisibility());
        // 催单 appends a status whose text contains 用户催单 to the order's statuses array.
        MallScreens.scrollToAndTap(detail.getView().findViewById(R.id.vp_my_order_details), detail.getView().findViewById(R.id.bt_urge_order));
        assertTrue(serverHas("shopOrders", o -> orderId.equals(field(o, "orderId"))
                && o.getAsJsonArray("statuses").toString().contains("用户催单")));
        MallScreens.scrollToAndTap(detail.getView().findViewById(R.id.vp_my_order_details), back);
        top(main, OrderBackFragment.class);
        // 退款's notice tells what the page offers: nothing has been applied for yet
        String notice = String.join("", launcher.AppLauncher.shown(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(notice, notice.contains("在线申请") && !notice.contains("已提交"));
        // Opening the return page changes nothing: goodsState stays "0".
        assertEquals("0", field(order(orderId), "goodsState"));
    }
}
