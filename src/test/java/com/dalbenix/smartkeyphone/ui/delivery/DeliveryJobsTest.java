package com.dalbenix.smartkeyphone.ui.delivery;

import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.click;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.clickDialog;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.clickText;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.login;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.open;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.pull;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.row;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.server;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.serverHas;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.top;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.withText;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** One test per parcel job from the app's start against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobsTest {

    private static final String PHONE = "13800000001"; // u1, 张三

    @BeforeClass
    public static void startServer() {
        server();
    }

    @Before
    public void loggedOut() {
        DeliveryScreens.loggedOut();
    }

    /** Adds an item to a list of the stand-in's state, from a "key", "value" sequence. */
    private static JsonObject add(String list, String... fields) {
        JsonObject item = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            item.addProperty(fields[i], fields[i + 1]);
        }
        synchronized (server()) {
            server().list(list).add(item);
        }
        return item;
    }

    private static JsonObject shipment(String id, String autoId, String state, String goods) {
        return add("shipments", "id", id, "autoId", autoId, "userId", "u1", "sendPhone", PHONE, "sendName", "张三",
                "sendAddress", "阳光花园1栋101", "recieptName", "王五", "recieptPhone", "13900000003",
                "recieptAddress", "广州市天河区体育西路1号", "goodsName", goods, "prompt", "", "createTime", "2026-12-06 10:00:00",
                "deliveryNum", "SF2002", "deliveryCompanyName", "顺丰快递", "deliveryCompanyCode", "SF",
                "deliveryCompanyPhone", "95338", "state", state, "payType", "", "totalMoney", "18.00");
    }

    /** The button of the list row that shows rowText, the list being in screen or one of its tabs. */
    private static View rowButton(View screen, int list, String rowText, String button) {
        RecyclerView rows = (RecyclerView) screen.findViewById(list);
        return withText(row(rows, rowText), button);
    }

    @Test
    public void sendAParcelWithNewAddressesAndAWeightBand() {
        MainActivity main = login(PHONE);
        Bundle args = new Bundle();
        args.putString("type", "1");
        args.putString("communityId", "c1");
        MyDeliveryIssuedFragment issued = open(MyDeliveryIssuedFragment.newInstance(args));
        View form = issued.getView();

        // the sender is written on the address screen and saved to the address book
        click(form.findViewById(R.id.tv_add_shipping_address));
        DeliveryUpdateAddressFragment sender = top(main, DeliveryUpdateAddressFragment.class);
        fillAddress(sender, "张三", PHONE, "阳光花园2栋202");
        click(sender.getView().findViewById(R.id.btn_submit));
        assertTrue(serverHas("addresses", a -> "阳光花园2栋202".equals(a.get("address").getAsString())
                && "u1".equals(a.get("userId").getAsString())));
        top(main, MyDeliveryIssuedFragment.class);
        // the recipient is only used for this parcel
        click(form.findViewById(R.id.tv_add_recipient_address));
        DeliveryUpdateAddressFragment recipient = top(main, DeliveryUpdateAddressFragment.class);
        fillAddress(recipient, "赵六", "13900000004", "建国路2号");
        click(recipient.getView().findViewById(R.id.tv_address_add_all));
        click(recipient.getView().findViewById(R.id.btn_submit));
        top(main, MyDeliveryIssuedFragment.class);
        assertTrue(shown(form).toString(), shown(form).toString().contains("赵六 13900000004"));

        ((EditText) form.findViewById(R.id.et_delivery_goods)).setText("茶叶");
        click(form.findViewById(R.id.bt_delivery_issued));
        assertTrue(toastSays("请选择物品重量!"));
        click(form.findViewById(R.id.tv_delivery_weight));
        clickDialog("1-5公斤");
        ((EditText) form.findViewById(R.id.et_delivery_insurance)).setText("200");
        // 18.00 for the band and 200 × 0.005 insured
        assertTrue(waitFor(() -> shown(form).contains("¥19.00"), 10000));
        click(form.findViewById(R.id.bt_delivery_issued));
        assertTrue(toastSays("请同意服务协议!"));
        click(form.findViewById(R.id.cb_delivery_role));
        click(form.findViewById(R.id.bt_delivery_issued));
        assertTrue(serverHas("shipments", s -> "茶叶".equals(s.get("goodsName").getAsString())
                && "19.00".equals(s.get("totalMoney").getAsString()) && "SF".equals(s.get("deliveryCompanyCode").getAsString())
                && "赵六".equals(s.get("recieptName").getAsString()) && "0".equals(s.get("state").getAsString())));
        // the new parcel waits in "my sent parcels"
        MyShippingListFragment list = top(main, MyShippingListFragment.class);
        assertTrue(waitFor(() -> withText(list.getView(), "物品:茶叶") != null, 10000));
    }

    private static void fillAddress(DeliveryUpdateAddressFragment screen, String name, String phone, String details) {
        View view = screen.getView();
        ((EditText) view.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) view.findViewById(R.id.et_address_phone)).setText(phone);
        ((EditText) view.findViewById(R.id.et_address_details)).setText(details);
        // the region picker's choice: 广东省 › 深圳市 › 南山区 of assets/region.json
        assertTrue(waitFor(() -> {
            try {
                screen.applyRegionSelection(2, 1, 1);
                return true;
            } catch (IndexOutOfBoundsException e) {
                return false;
            }
        }, 10000));
        assertTrue(shown(view).contains("广东省深圳市南山区"));
    }

    @Test
    public void pendingParcelsArePaidOfflineCancelledAndNotPaidWithoutWeChat() {
        shipment("t21", "2001", "2", "相机");
        shipment("t22", "2002", "0", "雨伞");
        MainActivity main = login(PHONE);
        MyShippingListFragment list = DeliveryScreens.push(main, "sendDelivery", MyShippingListFragment.class);
        View wait = list.getView();
        click(rowButton(wait, R.id.rv_my_shipping_wait, "物品:相机", "线下付款"));
        clickDialog("确定");
        assertTrue(serverHas("shipments", s -> "t21".equals(s.get("id").getAsString()) && "3".equals(s.get("payType").getAsString())));

        click(rowButton(wait, R.id.rv_my_shipping_wait, "物品:雨伞", "取消寄件"));
        clickDialog("确定");
        assertTrue(serverHas("shipments", s -> "t22".equals(s.get("id").getAsString()) && "4".equals(s.get("state").getAsString())));
        assertTrue(toastSays("取消成功!"));

        JsonObject unpaid = shipment("t23", "2003", "2", "鞋子");
        ((MyShippingContentWaitFragment) list.getChildFragmentManager().getFragments().get(0)).refreshList();
        click(rowButton(wait, R.id.rv_my_shipping_wait, "物品:鞋子", "在线支付"));
        clickDialog("微信支付");
        // the order is made for u1, but with no WeChat app nothing is paid
        assertTrue(serverHas("payments", p -> "t23".equals(p.get("deliveryId").getAsString())
                && "u1".equals(p.get("tuserId").getAsString()) && "3".equals(p.get("item").getAsString())
                && "0".equals(p.get("state").getAsString())));
        assertEquals("", unpaid.get("payType").getAsString());
    }

    /** Offline, pulling "my sent parcels" down to refresh them opens the system's wireless and network settings. */
    @Test
    public void refreshingSentParcelsOfflineOpensTheNetworkSettings() {
        shipment("t26", "2006", "0", "相框");
        MainActivity main = login(PHONE);
        MyShippingListFragment list = DeliveryScreens.push(main, "sendDelivery", MyShippingListFragment.class);
        View wait = list.getView();
        row((RecyclerView) wait.findViewById(R.id.rv_my_shipping_wait), "物品:相框");
        Application app = RuntimeEnvironment.getApplication();
        DeliveryScreens.offline(() -> {
            pull(wait.findViewById(R.id.pr_layout));
            boolean started = waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
            assertTrue("nothing was started; the toast says " + DeliveryScreens.toast(), started);
            Intent settings = shadowOf(app).getNextStartedActivity();
            assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        });
    }

    @Test
    public void editAPendingParcelKeepsItsOrder() {
        JsonObject pending = shipment("t24", "2004", "0", "台灯");
        pending.addProperty("weight", "1-5公斤");
        pending.addProperty("weighMoney", "18.00");
        MainActivity main = login(PHONE);
        MyShippingListFragment list = open(MyShippingListFragment.newInstance(new Bundle()));
        click(rowButton(list.getView(), R.id.rv_my_shipping_wait, "物品:台灯", "编辑"));
        MyDeliveryIssuedFragment edit = top(main, MyDeliveryIssuedFragment.class);
        View form = edit.getView();
        assertTrue(shown(form).contains("1-5公斤"));
        ((EditText) form.findViewById(R.id.et_delivery_goods)).setText("台灯和灯泡");
        click(form.findViewById(R.id.cb_delivery_role));
        click(form.findViewById(R.id.bt_delivery_issued));
        assertTrue(serverHas("shipments", s -> s == pending && "台灯和灯泡".equals(s.get("goodsName").getAsString())
                && "18.00".equals(s.get("totalMoney").getAsString())));
        assertTrue(toastSays("提交成功!"));
        top(main, MyShippingListFragment.class);

        // once a courier has taken it, the back end refuses the change
        synchronized (server()) {
            pending.addProperty("state", "1");
        }
        click(rowButton(list.getView(), R.id.rv_my_shipping_wait, "物品:台灯和灯泡", "编辑"));
        View again = top(main, MyDeliveryIssuedFragment.class).getView();
        click(again.findViewById(R.id.cb_delivery_role));
        click(again.findViewById(R.id.bt_delivery_issued));
        assertTrue(toastSays("提交失败了，请重试!"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void editingAnInsuredParcelShowsItsInsuranceInTheTotal() {
        JsonObject pending = shipment("t25", "2005", "0", "花瓶");
        pending.addProperty("weight", "1-5公斤");
        pending.addProperty("weighMoney", "18.00");
        pending.addProperty("valulation", "200");
        MainActivity main = login(PHONE);
        MyShippingListFragment list = open(MyShippingListFragment.newInstance(new Bundle()));
        click(rowButton(list.getView(), R.id.rv_my_shipping_wait, "物品:花瓶", "编辑"));
        View form = top(main, MyDeliveryIssuedFragment.class).getView();
        // 18.00 for the band and 200 × 0.005 insured, once the carrier's rate has come
        assertTrue(waitFor(() -> shown(form).contains("¥19.00"), 10000));
    }

    @Test
    public void d2d3SentParcelOpensItsTrace() {
        shipment("t31", "3001", "3", "书籍");
        MainActivity main = login(PHONE);
        MyShippingListFragment list = open(MyShippingListFragment.newInstance(new Bundle()));
        ((android.support.design.widget.TabLayout) list.getView().findViewById(R.id.tab_my_shipping)).getTabAt(1).select();
        RecyclerView sent = (RecyclerView) list.getView().findViewById(R.id.rv_my_shipping_send);
        click(withText(row(sent, "物品: 书籍"), "查看物流"));
        DeliveryLogisticsDetailsFragment trace = top(main, DeliveryLogisticsDetailsFragment.class);
        assertTrue(waitFor(() -> withText(trace.getView(), "快递员已揽收") != null, 10000));
        assertTrue(shown(trace.getView()).contains("运单编号: SF2002"));
    }

    @Test
    public void aSentParcelPaidOnlineShowsItsWaybillOnItsDetails() {
        shipment("t32", "3002", "3", "茶叶").addProperty("payType", "1");
        MainActivity main = login(PHONE);
        MyShippingListFragment list = open(MyShippingListFragment.newInstance(new Bundle()));
        ((android.support.design.widget.TabLayout) list.getView().findViewById(R.id.tab_my_shipping)).getTabAt(1).select();
        click(row((RecyclerView) list.getView().findViewById(R.id.rv_my_shipping_send), "物品: 茶叶"));
        View details = top(main, MyShippingDetailsFragment.class).getView();
        assertTrue(shown(details).contains("顺丰快递 运单号: SF2002"));
        DeliveryScreens.tap(withText(details, "查看物流"));
        top(main, DeliveryLogisticsDetailsFragment.class);
    }

    @Test
    public void trackAWaybillByCarrierAndNumber() throws Exception {
        MainActivity main = login(PHONE);
        DeliverySearchFragment search = open(new DeliverySearchFragment());
        View view = search.getView();
        ((EditText) view.findViewById(R.id.et_delivery_number)).setText("SF20");
        view.findViewById(R.id.btn_query).performClick();
        assertTrue(toastSays("请输入正确的运单号!"));
        // the waybill's bar code is scanned
        System.setProperty("ydj.scan.image", barcode(main, "SF2002").getAbsolutePath());
        try {
            click(view.findViewById(R.id.iv_delivery_number_scan));
            EditText number = (EditText) view.findViewById(R.id.et_delivery_number);
            assertTrue(waitFor(() -> search.isResumed() && "SF2002".equals(number.getText().toString()), 10000));
        } finally {
            System.clearProperty("ydj.scan.image");
        }
        click(view.findViewById(R.id.btn_query));
        assertTrue(toastSays("请选择快递公司!"));
        view.findViewById(R.id.ll_delivery_switch_company).performClick();
        DeliverySwitchCompanyFragment companies = top(main, DeliverySwitchCompanyFragment.class);
        clickText(companies.getView(), "顺丰快递");
        top(main, DeliverySearchFragment.class);
        view.findViewById(R.id.btn_query).performClick();
        DeliveryLogisticsDetailsFragment trace = top(main, DeliveryLogisticsDetailsFragment.class);
        assertTrue(waitFor(() -> withText(trace.getView(), "快件已到达北京朝阳集散中心") != null, 10000));
    }

    private static java.io.File barcode(MainActivity main, String text) throws Exception {
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.oned.Code128Writer()
                .encode(text, com.google.zxing.BarcodeFormat.CODE_128, 300, 80);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(300, 80, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 80; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        java.io.File file = new java.io.File(main.getCacheDir(), "waybill.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void unknownWaybillShowsNoTrace() {
        login(PHONE);
        // the trace screen as the search opens it for a waybill the carrier does not know
        com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList info = new com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList();
        info.setDeliveryNum("ZT999999");
        info.setDeliveryCompanyCode("ZTO");
        Bundle args = new Bundle();
        args.putParcelable("ShippingInfo", info);
        DeliveryLogisticsDetailsFragment trace = open(DeliveryLogisticsDetailsFragment.newInstance(args));
        assertTrue(waitFor(() -> withText(trace.getView(), "暂无物流信息") != null, 10000));
    }

    @Test
    public void parcelsAtThePropertyArePickedUpOrDelivered() {
        JsonObject mine = add("parcels", "expressId", "t41", "autoId", "4001", "phone", PHONE, "ExpressContent", "中通快递已到物业，取件码 7001",
                "updateDate", "2026-12-07 09:00:00", "state", "0", "PropertyTelephone", "075586000001", "getMethod", "");
        JsonObject other = add("parcels", "expressId", "t42", "autoId", "4002", "phone", PHONE, "ExpressContent", "韵达快递已到物业，取件码 7002",
                "updateDate", "2026-12-07 10:00:00", "state", "0", "PropertyTelephone", "075586000001", "getMethod", "");
        MainActivity main = login(PHONE);
        MyRecipientListFragment list = DeliveryScreens.push(main, "goDelivery", MyRecipientListFragment.class);
        View tab = list.getView();
        click(rowButton(tab, R.id.rv_my_recipient, "中通快递已到物业，取件码 7001", "自提"));
        assertTrue(serverHas("parcels", p -> p == mine && "2".equals(p.get("state").getAsString())
                && "张三".equals(p.get("geterUserName").getAsString())));
        click(rowButton(tab, R.id.rv_my_recipient, "韵达快递已到物业，取件码 7002", "物业配送"));
        assertTrue(serverHas("parcels", p -> p == other && "1".equals(p.get("getMethod").getAsString())));
    }

    @Test
    public void withoutANameThePickUpAsksForTheUsersInfoFirst() {
        JsonObject parcel = add("parcels", "expressId", "t43", "autoId", "4003", "phone", PHONE, "ExpressContent", "申通快递已到物业，取件码 7003",
                "updateDate", "2026-12-07 11:00:00", "state", "0", "PropertyTelephone", "075586000001", "getMethod", "");
        MainActivity main = login(PHONE);
        MyRecipientListFragment list = open(MyRecipientListFragment.newInstance(new Bundle()));
        com.dalbenix.smartkeyphone.util.UserDataManager.getCurrentUser().setName("");
        click(rowButton(list.getView(), R.id.rv_my_recipient, "申通快递已到物业，取件码 7003", "自提"));
        clickDialog("确定");
        top(main, com.dalbenix.smartkeyphone.ui.person.UserInfoFragment.class);
        assertEquals("", parcel.get("getMethod").getAsString());
    }

    @Test
    public void addressBookSetsTheDefaultAndDeletes() {
        add("addresses", "addressid", "a601", "userId", "u1", "name", "钱七", "phone", "13900000007",
                "provincialcity", "浙江省杭州市西湖区", "address", "文三路7号", "isDefault", "0");
        JsonObject gone = add("addresses", "addressid", "a602", "userId", "u1", "name", "孙八", "phone", "13900000008",
                "provincialcity", "上海市黄浦区", "address", "南京路8号", "isDefault", "0");
        MainActivity main = login(PHONE);
        Bundle args = new Bundle();
        args.putString("addressType", "myDeliveryGoods");
        DeliverySwitchAddressFragment book = open(DeliverySwitchAddressFragment.newInstance(args));
        RecyclerView choices = (RecyclerView) book.getView().findViewById(R.id.rv_delivery_address);
        click(row(choices, "钱七"));
        assertTrue(serverHas("addresses", a -> "a601".equals(a.get("addressid").getAsString()) && "1".equals(a.get("isDefault").getAsString())));
        assertTrue(serverHas("addresses", a -> "a1".equals(a.get("addressid").getAsString()) && "0".equals(a.get("isDefault").getAsString())));

        ((com.renvafen.widget.AppTitleBar) book.getView().findViewById(R.id.title_bar)).getRightTitle().performClick();
        DeliveryManageAddressFragment manage = top(main, DeliveryManageAddressFragment.class);
        RecyclerView rows = (RecyclerView) manage.getView().findViewById(R.id.rv_delivery_address);
        click(withText(row(rows, "孙八"), "删除"));
        clickDialog("确定");
        assertTrue(toastSays("删除地址成功!"));
        assertTrue(waitFor(() -> withText(rows, "孙八") == null, 10000));
        synchronized (server()) {
            assertFalse(server().list("addresses").contains(gone));
            assertTrue(server().find("addresses", "addressid", "a601") != null);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pickingAnotherDefaultUnchecksTheFormerOne() {
        add("addresses", "addressid", "a604", "userId", "u1", "name", "郑十一", "phone", "13900000011",
                "provincialcity", "广东省深圳市福田区", "address", "福华路11号", "isDefault", "0");
        String former;
        synchronized (server()) {
            former = server().find("addresses", "isDefault", "1").get("name").getAsString();
        }
        login(PHONE);
        Bundle args = new Bundle();
        args.putString("addressType", "myDeliveryGoods");
        DeliverySwitchAddressFragment book = open(DeliverySwitchAddressFragment.newInstance(args));
        RecyclerView choices = (RecyclerView) book.getView().findViewById(R.id.rv_delivery_address);
        click(row(choices, "郑十一"));
        assertFalse(((android.widget.CheckBox) row(choices, former).findViewById(R.id.iv_address_check)).isChecked());
    }

    @Test
    public void editingAGoodsAddressPrefillsEachField() {
        add("addresses", "addressid", "a603", "userId", "u1", "name", "吴十", "phone", "13900000010",
                "provincialcity", "绿洲家园", "address", "A座1201", "isDefault", "0");
        MainActivity main = login(PHONE);
        Bundle args = new Bundle();
        args.putString("addressType", "myDeliveryGoods");
        DeliverySwitchAddressFragment book = open(DeliverySwitchAddressFragment.newInstance(args));
        ((com.renvafen.widget.AppTitleBar) book.getView().findViewById(R.id.title_bar)).getRightTitle().performClick();
        DeliveryManageAddressFragment manage = top(main, DeliveryManageAddressFragment.class);
        click(withText(row((RecyclerView) manage.getView().findViewById(R.id.rv_delivery_address), "吴十"), "编辑"));
        View edit = top(main, com.dalbenix.smartkeyphone.ui.mall.UpdateDeliveryAddressFragment.class).getView();
        assertEquals("绿洲家园", ((EditText) edit.findViewById(R.id.et_delivery_region)).getText().toString());
        assertEquals("A座1201", ((EditText) edit.findViewById(R.id.et_delivery_house_number)).getText().toString());
        click(edit.findViewById(R.id.bt_address_save));
        assertTrue(serverHas("addresses", a -> "a603".equals(a.get("addressid").getAsString())
                && "绿洲家园".equals(a.get("provincialcity").getAsString()) && "A座1201".equals(a.get("address").getAsString())));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        MainActivity main = login(PHONE);
        Bundle args = new Bundle();
        args.putString("addressType", "recipient");
        DeliveryUpdateAddressFragment form = open(DeliveryUpdateAddressFragment.newInstance(args));
        form.getView().findViewById(R.id.btn_submit).performClick();
        assertTrue(toastSays("请填写收件人名称!"));
        ((EditText) form.getView().findViewById(R.id.et_address_name)).setText("周九");
        ((EditText) form.getView().findViewById(R.id.et_address_phone)).setText("13900000009");
        form.getView().findViewById(R.id.btn_submit).performClick();
        assertTrue(toastSays("请选择省市区!"));
        synchronized (server()) {
            assertNull(server().find("addresses", "name", "周九"));
        }
        assertTrue(top(main, DeliveryUpdateAddressFragment.class) == form);
    }
}
