/*
 * Robolectric tests that log in, open screens from the home menu and check both what those screens
 * show and the records held by the fake server from PersonScreens.server(). Each test starts
 * logged out and logs in itself. Navigation goes from tapHomeMenu to tapMenu to tapRow, and falls
 * back to the 更多 screen when the home grid lacks an entry. home finds the visible KeyFragment
 * through nested fragment managers. tapRowChild finds a parcels-list row by parcel or shipment id.
 * Asynchronous loads are awaited with waitFor and a 10000 limit before any row is touched.
 */
package com.dalbenix.smartkeyphone.ui.index;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.click;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.dialogWithText;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.login;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.toastSays;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baideshi.community.R;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.adapter.DeliveryExpressAdapter;
import com.dalbenix.smartkeyphone.adapter.IndexMenuAdapter;
import com.dalbenix.smartkeyphone.bean.TheLatestExpress;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryLogisticsDetailsFragment;
import com.dalbenix.smartkeyphone.ui.home.KeyFragment;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The key hub, the property hub, the parcels hub and the top-ups, from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class IndexJobsTest {

    /**
     * Runs before every test, so no test inherits a session from another and each must call
     * login(PHONE, PASSWORD) itself.
     */
    @Before
    public void loggedOut() {
        server();
        PersonScreens.loggedOut();
    }

    @Test
    public void theKeyHubListsItsSevenEntries() {
        Activity main = login(PHONE, PASSWORD);
        tapHomeMenu(main, "钥匙管理");
        KeyManagementFragment keys = screen(main, KeyManagementFragment.class);
        RecyclerView menu = keys.getView().findViewById(R.id.rv_key_manage_menu);
        // The key hub menu must hold exactly seven entries, so adding or removing an entry in its
        // adapter breaks this test.
        assertEquals(7, menu.getAdapter().getItemCount());
    }

    @Test
    public void j20j25ParcelsArePickedUpAndShipmentsCancelledFromThePropertyHub() {
        Activity main = login(PHONE, PASSWORD);
        tapHomeMenu(main, "物业服务");
        PropertyServiceFragment property = screen(main, PropertyServiceFragment.class);
        // The property hub shows the admin phone of the community currently selected in
        // UserDataManager.
        assertEquals(UserDataManager.getSelectedCommunity().getAdminUserPhone(), PersonScreens.text(property, R.id.tv_manage_phone));
        tapRow(property.getView().findViewById(R.id.rv_property_menu), 2);
        DeliveryHomeFragment parcels = screen(main, DeliveryHomeFragment.class);
        RecyclerView list = parcels.getView().findViewById(R.id.rv_delivery_dynamic);
        // Rows load asynchronously; at least three are awaited because e1, e2 and d1 are all
        // tapped below.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 10000));

        // self pick-up signs the parcel for the user's name
        View pickUp = tapRowChild(list, "e1", R.id.bt_delivery_door_buster);
        assertNotNull(pickUp);
        // The pick-up tap opens a dialog titled 提示, and the parcel is only signed after its
        // confirm button is pressed.
        assertTrue(waitFor(() -> dialogWithText("提示") != null, 10000));
        click(dialogWithText("提示"), main.getString(R.string.confirm));
        // After confirming, the server's parcel e1 must be in state "2" and carry the signer name
        // in geterUserName.
        assertEquals("2", server().find("parcels", "expressId", "e1").get("state").getAsString());
        assertEquals("张三", server().find("parcels", "expressId", "e1").get("geterUserName").getAsString());

        // with no name the user is asked to complete it first, and nothing is signed
        EaseUser user = UserDataManager.getCurrentUser();
        // The name is blanked and stored back through setCurrentUser, so the next pick-up tap sees
        // a user with an empty name.
        user.setName("");
        UserDataManager.setCurrentUser(user);
        tapRowChild(list, "e2", R.id.bt_delivery_door_buster);
        assertNotNull(dialogWithText("亲爱的用户，请先完善你的个人信息才可以签收哦!"));
        // An empty getMethod on e2 shows that no signing request reached the server.
        assertEquals("", server().find("parcels", "expressId", "e2").get("getMethod").getAsString());

        // a shipment no courier has taken yet is cancelled
        tapRowChild(list, "d1", R.id.tv_delivery_shipping_cancel);
        click(dialogWithText("确定要取消该订单吗?"), main.getString(R.string.confirm));
        assertTrue(toastSays("取消成功!"));
        // A confirmed cancel moves shipment d1 to state "4" on the server and shows the 取消成功!
        // toast.
        assertEquals("4", server().find("shipments", "id", "d1").get("state").getAsString());
    }

    @Test
    public void aCollectedShipmentOnTheParcelsHubShowsItsWaybillAndOpensItsTrace() {
        // A deep copy is used so that the stored d2 record keeps its own fields while the copy is
        // given id t41, state "3" and payType "3".
        JsonObject collected = server().find("shipments", "id", "d2").deepCopy();
        collected.addProperty("id", "t41");
        collected.addProperty("state", "3");
        collected.addProperty("payType", "3");
        collected.addProperty("createTime", "2026-12-10 10:00:00");
        synchronized (server()) {
            server().list("shipments").add(collected);
        }
        // The shipment is added before login, so the first load of the parcels list already
        // contains t41.
        Activity main = login(PHONE, PASSWORD);
        tapHomeMenu(main, "物业服务");
        tapRow(screen(main, PropertyServiceFragment.class).getView().findViewById(R.id.rv_property_menu), 2);
        RecyclerView list = screen(main, DeliveryHomeFragment.class).getView().findViewById(R.id.rv_delivery_dynamic);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 10000));
        assertTrue(shown(list).contains("运单号: SF2002"));
        // Tapping the state view of row t41 must lead to the logistics trace screen.
        tapRowChild(list, "t41", R.id.tv_delivery_state);
        screen(main, DeliveryLogisticsDetailsFragment.class);
    }

    @Test
    public void theBoardsMoreLinkListsTheAdsOfItsCategory() {
        Activity main = login(PHONE, PASSWORD);
        // home returns null until a KeyFragment with a created view exists, so the lookup is
        // polled rather than done once.
        assertTrue(waitFor(() -> home(((FragmentActivity) main).getSupportFragmentManager()) != null, 10000));
        RecyclerView boards = home(((FragmentActivity) main).getSupportFragmentManager()).getView()
                .findViewById(R.id.rv_index_advertise);
        assertTrue(waitFor(() -> boards.getAdapter() != null && boards.getAdapter().getItemCount() > 0, 10000));
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled and idled before the first row's 更多 link is used.
        boards.scrollToPosition(0);
        idle();
        boards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_advertise_more).performClick();
        idle();
        AdvertiseMoreFragment more = screen(main, AdvertiseMoreFragment.class);
        // The screen opened from the first board must list both of these ads.
        assertTrue(PersonScreens.shows(more, "家庭保洁"));
        assertTrue(PersonScreens.shows(more, "家电清洗"));
    }

    @Test
    public void theFloatingPropertyButtonOpensTheRepairShops() {
        Activity main = login(PHONE, PASSWORD);
        assertTrue(waitFor(() -> home(((FragmentActivity) main).getSupportFragmentManager()) != null
                && home(((FragmentActivity) main).getSupportFragmentManager()).getView().findViewById(R.id.iv_one_key_service) != null, 10000));
        View button = home(((FragmentActivity) main).getSupportFragmentManager()).getView().findViewById(R.id.iv_one_key_service);
        ((View) button.getParent()).performClick();
        idle();
        screen(main, AreaServiceFragment.class);
    }

    @Test
    public void theHomeMenuShowsItsIconsWithoutASkin() {
        Activity main = login(PHONE, PASSWORD);
        assertTrue(waitFor(() -> home(((FragmentActivity) main).getSupportFragmentManager()) != null, 10000));
        RecyclerView menu = home(((FragmentActivity) main).getSupportFragmentManager()).getView().findViewById(R.id.rv_index_menu);
        assertTrue(waitFor(() -> menu.getAdapter() != null && menu.getChildCount() > 0, 10000));
        // Only children that are laid out are checked, not every adapter item, and each child's
        // icon must have a drawable.
        for (int i = 0; i < menu.getChildCount(); i++) {
            assertNotNull(((android.widget.ImageView) menu.getChildAt(i).findViewById(R.id.iv_index_menu_image)).getDrawable());
        }
    }

    @Test
    public void dataTopUpOrdersTheGoodsPicked() {
        Activity main = login(PHONE, PASSWORD);
        PhoneFlowRefillFragment flow = refill(main, R.id.tv_refill_flow, PhoneFlowRefillFragment.class);
        RecyclerView goods = flow.getView().findViewById(R.id.rv_phone_refill_price);
        // The data top-up screen must offer exactly two goods before any tap is made.
        assertTrue(waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2, 10000));
        // Row 0 and then row 1 are tapped, and the order asserted below carries goodsId f1024 and
        // price 18.00.
        tapRow(goods, 0);
        tapRow(goods, 1);
        RecyclerView regions = flow.getView().findViewById(R.id.rv_refill_flow_region);
        // The buy button of the first region row opens the payment dialog, and getLatestDialog
        // then returns that dialog.
        regions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_refill_flow_region_buy).performClick();
        idle();
        // The order count is taken first, so the new order is expected at index before. For
        // example, with 5 orders already stored, the new one is list item 5.
        int before = server().list("rechargeOrders").size();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_phone_refill_pay).performClick();
        assertTrue(waitFor(() -> server().list("rechargeOrders").size() == before + 1, 10000));
        assertEquals("f1024", server().list("rechargeOrders").get(before).getAsJsonObject().get("goodsId").getAsString());
        assertEquals("18.00", server().list("rechargeOrders").get(before).getAsJsonObject().get("price").getAsString());
    }

    @Test
    public void topUpRecordsListTheUsersOrdersNewestFirst() {
        Activity main = login(PHONE, PASSWORD);
        // Id 0 means no further tap, so the phone top-up screen itself is returned.
        PhoneRefillFragment refill = refill(main, 0, PhoneRefillFragment.class);
        RecyclerView goods = refill.getView().findViewById(R.id.rv_phone_refill_price);
        assertTrue(waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 3, 10000));
        tapRow(goods, 1);
        int before = server().list("rechargeOrders").size();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_phone_refill_pay).performClick();
        assertTrue(waitFor(() -> server().list("rechargeOrders").size() == before + 1, 10000));
        String number = server().list("rechargeOrders").get(before).getAsJsonObject().get("orderNum").getAsString();
        // The top-up screen is still on top here, so refill skips the home menu and only taps the
        // records link.
        PhoneRefillRecordFragment records = refill(main, R.id.tv_phone_refill_record, PhoneRefillRecordFragment.class);
        RecyclerView rows = records.getView().findViewById(R.id.rv_phone_refill_record);
        // The record list must hold every server order plus the new one, and its row 0 must be the
        // order just placed, with goods "50" from price row 1.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == before + 1, 10000));
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(number, ((TextView) first.findViewById(R.id.tv_phone_refill_number)).getText().toString());
        assertEquals("50", ((TextView) first.findViewById(R.id.tv_phone_refill_goods)).getText().toString());
    }

    /** Opens 充值 from the home menu, then taps the view of that id there (0: none). */
    private static <T extends com.renvafen.fragmentation.BaseFragment> T refill(Activity main, int id, Class<T> type) {
        // The home menu is skipped when the top-up screen is already showing, so that tests can
        // chain several refill calls.
        if (!(PersonScreens.top(main) instanceof PhoneRefillFragment)) {
            tapHomeMenu(main, "充值");
        }
        PhoneRefillFragment refill = screen(main, PhoneRefillFragment.class);
        if (id != 0) {
            click(refill, id);
        }
        return screen(main, type);
    }

    /** Taps the home grid's entry with that name, or under 更多 (the full menu). */
    private static void tapHomeMenu(Activity main, String name) {
        assertTrue(waitFor(() -> home(((FragmentActivity) main).getSupportFragmentManager()) != null, 10000));
        RecyclerView menu = home(((FragmentActivity) main).getSupportFragmentManager()).getView().findViewById(R.id.rv_index_menu);
        if (!tapMenu(menu, name)) {
            // A null name selects the 更多 entry, and the entry is then searched again in the full
            // menu. The assertion message names the missing entry.
            assertTrue("更多", tapMenu(menu, null));
            IndexMenuMoreFragment more = screen(main, IndexMenuMoreFragment.class);
            assertTrue("no menu " + name, tapMenu(more.getView().findViewById(R.id.rv_index_menu_more), name));
        }
    }

    /** Taps the entry with that name (null: the "more" entry); false if there is none. */
    private static boolean tapMenu(RecyclerView menu, String name) {
        // The adapter is awaited because menus fill asynchronously, and an empty or absent adapter
        // would make the loop find nothing.
        assertTrue(waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 10000));
        IndexMenuAdapter adapter = (IndexMenuAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // With a name, entries are matched by name. Without one, the entry whose image is
            // list_index_menu_more is matched.
            if (name != null ? name.equals(adapter.getItem(i).getName())
                    : adapter.getItem(i).getImage() == R.drawable.list_index_menu_more) {
                tapRow(menu, i);
                return true;
            }
        }
        return false;
    }

    /**
     * Searches the fragment tree depth first. A KeyFragment is taken as is, and any other fragment
     * is searched through its child manager. The result is null when no match has a view yet.
     */
    private static Fragment home(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment instanceof KeyFragment ? fragment : home(fragment.getChildFragmentManager());
            // A KeyFragment with no view is skipped, so the search goes on to later fragments
            // instead of returning it.
            if (found != null && found.getView() != null) {
                return found;
            }
        }
        return null;
    }

    private static void tapRow(RecyclerView list, int position) {
        // The row is scrolled into place and the looper idled before the view holder is looked up,
        // because rows that are not laid out have no holder.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps a view in the row of the parcel (expressId) or shipment (id) and returns it. */
    private static View tapRowChild(RecyclerView list, String id, int viewId) {
        DeliveryExpressAdapter adapter = (DeliveryExpressAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TheLatestExpress item = adapter.getItem(i);
            // Parcel rows carry a recipient entry and are matched by expressId, for example "e1".
            // Other rows are shipments matched by their send id, for example "d1".
            boolean match = item.getTherecipient() != null ? id.equals(item.getTherecipient().getExpressId())
                    : id.equals(item.getSend().getId());
            if (match) {
                list.scrollToPosition(i);
                idle();
                View view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId);
                view.performClick();
                idle();
                return view;
            }
        }
        // Reached only when no row of the adapter matches, and fails the calling test with the
        // missing id.
        throw new AssertionError("no row " + id);
    }
}
