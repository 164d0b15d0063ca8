package com.dalbenix.smartkeyphone.ui.community;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.click;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.loginScreen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.mine;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.tapMine;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.tapRow;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.user;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J39 my communities, J40 choosing and joining one, J41 switching the city. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @Before
    public void loggedOut() {
        server();
        PersonScreens.loggedOut();
    }

    @Test
    public void j39PickingAnotherOfMyCommunitiesSelectsIt() {
        JsonArray ids = user("u1").getAsJsonArray("communityIds");
        if (!ids.contains(new JsonPrimitive("c2"))) {
            ids.add("c2");
        }
        Activity main = mine(PHONE, PASSWORD);
        tapMine(main, R.id.setting_my_community);
        MyCommunityFragment mine = screen(main, MyCommunityFragment.class);
        ListView list = mine.lvMyCommunity;
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
        tapRow(list, "绿洲家园");
        assertEquals("c2", UserDataManager.getSelectedCommunity().getCommunityId());
    }

    @Test
    public void j40j41AUserWithNoRoomChoosesACityThenJoinsACommunity() {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_get_test).performClick();
        Activity main = next(login, 15000);
        ((ViewGroup) main.findViewById(R.id.ll_main_tab_bar)).getChildAt(4).performClick();
        waitFor(() -> false, 1500);
        tapMine(main, R.id.setting_my_community);
        click(screen(main, MyCommunityFragment.class), R.id.rl_my_community);
        SwitchCommunityFragment picker = screen(main, SwitchCommunityFragment.class);

        picker.getView().findViewById(R.id.rl_switch_city).performClick();
        idle();
        SwitchCityFragment cities = screen(main, SwitchCityFragment.class);
        ListView hot = cities.getView().findViewById(R.id.lv_hot_city);
        assertTrue(waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4, 10000));
        tapRow(hot, "深圳市");
        assertEquals("深圳市", ModulePreference.getInstance().getCitySwitchHistory().get(0).getCityName());

        SwitchCommunityFragment back = screen(main, SwitchCommunityFragment.class);
        ListView communities = back.lvSelectCommunity;
        assertTrue(waitFor(() -> communities.getAdapter() != null && communities.getAdapter().getCount() == 3, 10000));
        tapRow(communities, "绿洲家园");
        assertTrue(toastSays("已成功入住该小区!"));
        assertTrue(user("u9").getAsJsonArray("communityIds").contains(new JsonPrimitive("c2")));
        // home moves to the joined community
        TextView home = ((ViewGroup) main.findViewById(R.id.fl_main_tab_content)).getChildAt(0).findViewById(R.id.tv_my_community);
        assertTrue(waitFor(() -> "绿洲家园".equals(home.getText().toString()), 10000));
    }

    @Test
    public void j40TheSwitcherOpensOnTheLocatedCitysCommunities() {
        Activity main = mine(PHONE, PASSWORD);
        tapMine(main, R.id.setting_my_community);
        click(screen(main, MyCommunityFragment.class), R.id.rl_my_community);
        SwitchCommunityFragment picker = screen(main, SwitchCommunityFragment.class);
        assertEquals("深圳市", PersonScreens.text(picker, R.id.tv_location_city));
        ListView communities = picker.lvSelectCommunity;
        assertTrue(waitFor(() -> communities.getAdapter() != null && communities.getAdapter().getCount() == 3, 10000));
        // the device's own position, near the seed's communities
        assertEquals(22.5, Double.parseDouble(ModulePreference.getInstance().getString("location_latitude", "0")), 0.1);
    }
}
