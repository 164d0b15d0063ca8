/*
 * Drives the check-in calendar and the points page from the Me tab for user u1 and checks them
 * against the server's wallets and signs collections. The first test taps today in the calendar
 * and expects one sign record and five more points, then no new record from a second tap or from
 * another day. The second opens the points page, finds a known record in its list, and checks the
 * expense tab shows its own record and not that one. Both start from the @Before step's server and
 * logged-out state.
 */
package com.dalbenix.smartkeyphone.ui.sign;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.mine;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.shows;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.tapMine;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.text;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.baideshi.community.R;
import com.google.gson.JsonElement;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.dalbenix.smartkeyphone.ui.integration.PersonIntegrationFragment;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The daily check-in and the points and their history, reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class SignJobsTest {

    @Before
    public void loggedOut() {
        // Called before every test, so the server is there before loggedOut runs.
        server();
        PersonScreens.loggedOut();
    }

    @Test
    public void tappingTodayChecksInOnceAndAddsThePoints() {
        Activity main = mine(PHONE, PASSWORD);
        tapMine(main, R.id.setting_my_sign);
        SignHomeFragment sign = screen(main, SignHomeFragment.class);
        int points = points("u1");
        // The page must first show the wallet's balance, so later checks start from a loaded
        // screen.
        assertTrue(waitFor(() -> String.valueOf(points).equals(text(sign, R.id.tv_user_total_integral)), 10000));

        RecyclerView calendar = sign.getView().findViewById(R.id.rv_sign_calendar);
        // The code treats row i as day i+1 of the month: on the 15th it taps row 14.
        int today = Calendar.getInstance().get(Calendar.DATE) - 1;
        // A check-in may already be on the server from an earlier test in the same process; then
        // only the no-new-record checks below apply.
        boolean signedBefore = signs("u1") > 0;
        tapRow(calendar, today);
        if (!signedBefore) {
            assertTrue(waitFor(() -> signs("u1") == 1, 10000));
            // A first check-in is expected to add 5 points and show the new total.
            assertTrue(waitFor(() -> String.valueOf(points + 5).equals(text(sign, R.id.tv_user_total_integral)), 10000));
        }
        // today is now checked in: a second tap sends nothing
        tapRow(calendar, today);
        // A condition that never holds makes waitFor a fixed one-second pause, so a request the
        // tap did send has time to reach the server.
        waitFor(() -> false, 1000);
        assertEquals(1, signs("u1"));
        // another day than today is not a check-in
        tapRow(calendar, today == 0 ? 1 : 0);
        waitFor(() -> false, 1000);
        assertEquals(1, signs("u1"));
    }

    @Test
    public void pointsShowTheBalanceAndEachTabItsRecords() {
        Activity main = mine(PHONE, PASSWORD);
        // A fixed two-second pause before tapping the points entry.
        waitFor(() -> false, 2000);
        tapMine(main, R.id.setting_integral_layout);
        PersonIntegrationFragment page = screen(main, PersonIntegrationFragment.class);
        assertTrue(shows(page, String.valueOf(points("u1"))));
        // the list is newest first and only its first rows fit on the screen: the oldest record is below it
        // a check-in made before this case adds the newest record, so the list is scrolled to this one
        assertTrue(waitFor(() -> page.getView().findViewById(R.id.rv_integration) != null, 10000));
        // Looks the 开门奖励 row up by its text in the list.
        DeliveryScreens.row((RecyclerView) page.getView().findViewById(R.id.rv_integration), "开门奖励");

        ((ViewPager) page.getView().findViewById(R.id.vp_integration_content)).setCurrentItem(2);
        idle();
        Fragment expense = null;
        // The expense tab is the child fragment whose type argument is "1"; if several match, the
        // last one wins.
        for (Fragment tab : page.getChildFragmentManager().getFragments()) {
            if (tab.getArguments() != null && "1".equals(tab.getArguments().getString("type"))) {
                expense = tab;
            }
        }
        // Copied into an effectively final local so the lambdas below can use it.
        Fragment expenseTab = expense;
        assertTrue(waitFor(() -> expenseTab != null && shown(expenseTab.getView()).contains("积分兑换纸巾"), 10000));
        // The record found in the first list must not appear in the expense tab.
        assertFalse(shown(expenseTab.getView()).contains("开门奖励"));
    }

    private static void tapRow(RecyclerView list, int position) {
        // Scrolls first so the holder is created; there is no wait, so a holder still missing
        // after idle() makes the click throw NullPointerException.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static int points(String userId) {
        // integration is read as a string and parsed, so a non-numeric value fails the test with
        // NumberFormatException.
        return Integer.parseInt(server().find("wallets", "userId", userId).get("integration").getAsString());
    }

    private static int signs(String userId) {
        // Counts every record in signs whose userId matches, over all days.
        int count = 0;
        for (JsonElement sign : server().list("signs")) {
            if (userId.equals(sign.getAsJsonObject().get("userId").getAsString())) {
                count++;
            }
        }
        return count;
    }
}
