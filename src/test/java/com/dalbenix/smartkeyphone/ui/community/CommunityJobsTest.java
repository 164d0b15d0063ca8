/*
 * Exercises the community screens under Robolectric: choosing among the user's communities, the
 * city switcher, community search with its history, and joining a community as a user that logs in
 * from the login screen's tv_get_test entry. Tests navigate with tapMine and click, then wait for
 * list adapters to reach an expected row count before tapping a row by its text. Outcomes are
 * checked in UserDataManager, ModulePreference, the server's user entries and the home screen.
 */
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
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.type;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.user;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.annotation.Config;

/** My communities, choosing and joining one, switching the city. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @Before
    public void loggedOut() {
        server();
        PersonScreens.loggedOut();
    }

    @Test
    public void pickingAnotherOfMyCommunitiesSelectsIt() {
        // The communityIds array is changed in place on the server's user entry. The contains
        // check keeps c2 from being added twice, so the list below is expected to hold exactly two
        // rows.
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
        // Tapping 绿洲家园 must make c2 the selected community.
        assertEquals("c2", UserDataManager.getSelectedCommunity().getCommunityId());
    }

    /** 我的 → 我的小区 → 设置小区 → the city switcher. */
    private static SwitchCityFragment cities(Activity main) {
        tapMine(main, R.id.setting_my_community);
        click(screen(main, MyCommunityFragment.class), R.id.rl_my_community);
        // This click goes straight to the view, and idle() lets the city screen appear before
        // screen() looks it up.
        screen(main, SwitchCommunityFragment.class).getView().findViewById(R.id.rl_switch_city).performClick();
        idle();
        return screen(main, SwitchCityFragment.class);
    }

    @Test
    public void j40j41AUserWithNoRoomChoosesACityThenJoinsACommunity() {
        Activity login = loginScreen();
        // The tv_get_test entry leads to the main activity, which next() waits up to 15 s for. The
        // later check on u9 shows that this login belongs to user u9.
        login.findViewById(R.id.tv_get_test).performClick();
        Activity main = next(login, 15000);
        ((ViewGroup) main.findViewById(R.id.ll_main_tab_bar)).getChildAt(4).performClick();
        // The condition never holds, so this is a fixed 1.5 s pause after tapping the tab at index
        // 4.
        waitFor(() -> false, 1500);
        SwitchCityFragment cities = cities(main);
        ListView hot = cities.getView().findViewById(R.id.lv_hot_city);
        // Four hot cities must be listed before one is tapped.
        assertTrue(waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4, 10000));
        tapRow(hot, "深圳市");
        // The chosen city must be first in the switch history.
        assertEquals("深圳市", ModulePreference.getInstance().getCitySwitchHistory().get(0).getCityName());

        SwitchCommunityFragment back = screen(main, SwitchCommunityFragment.class);
        ListView communities = back.lvSelectCommunity;
        // The chosen city must offer three communities. Joining 绿洲家园 must add c2 to u9's
        // communityIds on the server.
        assertTrue(waitFor(() -> communities.getAdapter() != null && communities.getAdapter().getCount() == 3, 10000));
        tapRow(communities, "绿洲家园");
        assertTrue(toastSays("已成功入住该小区!"));
        assertTrue(user("u9").getAsJsonArray("communityIds").contains(new JsonPrimitive("c2")));
        // home moves to the joined community
        TextView home = ((ViewGroup) main.findViewById(R.id.fl_main_tab_content)).getChildAt(0).findViewById(R.id.tv_my_community);
        // The home screen is read as the first child of the tab content and must switch to the
        // joined community's name within 10 s.
        assertTrue(waitFor(() -> "绿洲家园".equals(home.getText().toString()), 10000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void j40j41ASecondSearchFindsWhatTheFirstLeftOut() {
        Activity main = mine(PHONE, PASSWORD);
        SwitchCityFragment cities = cities(main);
        ListView cityRows = cities.getView().findViewById(R.id.lv_city);
        // More than seven cities must load first, so a count of 1 after typing shows the search
        // narrowed the list.
        assertTrue(waitFor(() -> cityRows.getAdapter() != null && cityRows.getCount() > 7, 10000));
        type(cities, R.id.et_search, "广州");
        assertTrue(waitFor(() -> cityRows.getCount() == 1, 10000));
        // The second search must bring back 深圳市, which the first search had filtered out.
        type(cities, R.id.et_search, "深圳");
        tapRow(cityRows, "深圳市");
        assertEquals("深圳市", ModulePreference.getInstance().getCitySwitchHistory().get(0).getCityName());

        SwitchCommunityFragment back = screen(main, SwitchCommunityFragment.class);
        assertTrue(waitFor(() -> back.lvSelectCommunity.getAdapter() != null && back.lvSelectCommunity.getAdapter().getCount() == 3, 10000));
        click(back, R.id.rl_search_bar);
        com.dalbenix.smartkeyphone.ui.search.CommunitySearchFragment search = screen(main, com.dalbenix.smartkeyphone.ui.search.CommunitySearchFragment.class);
        ListView results = ((com.dalbenix.smartkeyphone.widget.SearchResultView) search.getView().findViewById(R.id.sr_search_view)).getLvResult();
        type(search, R.id.et_search, "阳光");
        assertTrue(waitFor(() -> results.getCount() == 1, 10000));
        // a searched word with a ";" is kept in the history and read back on the next search
        type(search, R.id.et_search, "阳光;绿洲");
        ((TextView) search.getView().findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Choosing the 绿洲 result returns to My Community, which is then reopened so the search
        // screen can be entered again and its history read.
        type(search, R.id.et_search, "绿洲");
        tapRow(results, "绿洲家园");
        click(screen(main, MyCommunityFragment.class), R.id.rl_my_community);
        SwitchCommunityFragment again = screen(main, SwitchCommunityFragment.class);
        assertTrue(waitFor(() -> again.lvSelectCommunity.getAdapter() != null && again.lvSelectCommunity.getAdapter().getCount() == 3, 10000));
        click(again, R.id.rl_search_bar);
        ListView history = ((com.dalbenix.smartkeyphone.widget.SearchResultView) screen(main, com.dalbenix.smartkeyphone.ui.search.CommunitySearchFragment.class)
                .getView().findViewById(R.id.sr_search_view)).getLvHistory();
        // The history must hold both the typed word containing ";" and the chosen community's
        // name.
        assertTrue(PersonScreens.withText(history, "阳光;绿洲") != null && PersonScreens.withText(history, "绿洲家园") != null);
    }

    @Test
    public void theSwitcherOpensOnTheLocatedCitysCommunities() {
        Activity main = mine(PHONE, PASSWORD);
        tapMine(main, R.id.setting_my_community);
        click(screen(main, MyCommunityFragment.class), R.id.rl_my_community);
        SwitchCommunityFragment picker = screen(main, SwitchCommunityFragment.class);
        // On opening, the switcher must label the located city 深圳市 and list its three communities.
        assertEquals("深圳市", PersonScreens.text(picker, R.id.tv_location_city));
        ListView communities = picker.lvSelectCommunity;
        assertTrue(waitFor(() -> communities.getAdapter() != null && communities.getAdapter().getCount() == 3, 10000));
        // the device's own position, near the seed's communities
        assertEquals(22.5, Double.parseDouble(ModulePreference.getInstance().getString("location_latitude", "0")), 0.1);
    }
}
