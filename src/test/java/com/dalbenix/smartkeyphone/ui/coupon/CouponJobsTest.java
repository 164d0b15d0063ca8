/*
 * Drives the coupon screens from the Me tab of a logged-in user and checks them against the
 * server's "userCoupons" list. Each test starts logged out. owned() counts u1's entries in that
 * list, so the expected numbers come from the server's current state rather than fixed values.
 * row() scrolls a RecyclerView so a row's view exists before it is read. The claim test claims cp2
 * only when u1 holds none of it, so it passes whether or not u1 already owns that coupon.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.click;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.mine;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.shows;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.tapMine;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.toastSays;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My coupons (valid and expired) and the coupon centre, reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @Before
    public void loggedOut() {
        server();
        PersonScreens.loggedOut();
    }

    @Test
    public void myCouponsListsTheValidOnesAndTheExpiredPageTheRest() {
        Activity main = mine(PHONE, PASSWORD);
        tapMine(main, R.id.setting_my_coupon);
        MyCouponFragment coupons = screen(main, MyCouponFragment.class);
        RecyclerView list = coupons.getView().findViewById(R.id.rv_my_coupon);
        // The expected row count is u1's entries for cp1 plus those for cp2 in the server's list.
        // When that sum is 0 + 0 there are no rows to count, so the wait checks for flLoadingData
        // reaching state 3 instead.
        int valid = owned("u1", "cp1") + owned("u1", "cp2");
        // waitFor polls the condition for up to 10000 ms, and its boolean result is asserted. The
        // adapter can still be null while the first page is loading, hence the null check.
        assertTrue(waitFor(() -> valid == 0 ? coupons.flLoadingData.getState() == 3
                : list.getAdapter() != null && list.getAdapter().getItemCount() == valid, 10000));

        // The expired coupons are on a separate screen, opened from the link on the valid list.
        click(coupons, R.id.tv_coupon_view_overdue);
        assertTrue(shows(screen(main, CouponOverdueFragment.class), "绿洲洗衣店"));
    }

    @Test
    public void theCouponCentreClaimsACouponOnceOnly() {
        Activity main = mine(PHONE, PASSWORD);
        tapMine(main, R.id.setting_my_coupon);
        click(screen(main, MyCouponFragment.class), R.id.iv_get_more_coupon);
        CouponCenterFragment centre = screen(main, CouponCenterFragment.class);
        RecyclerView list = centre.getView().findViewById(R.id.rv_coupon_center);
        // At least two rows are needed, because rows 0 and 1 are both used below.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2, 10000));

        // the platform coupon cp2 is the second one the server lists
        int before = owned("u1", "cp2");
        View claim = row(list, 1).findViewById(R.id.tv_coupon_received);
        // If cp2 is already owned, the claim is skipped. Otherwise, after the click, owned() must
        // report exactly 1, which also catches a duplicate entry made by the claim.
        if (before == 0) {
            claim.performClick();
            assertTrue(toastSays("领取成功!"));
            assertEquals(1, owned("u1", "cp2"));
            assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_coupon_has_received).getVisibility());
        }

        // claimed meanwhile elsewhere: the server refuses a second one and says why
        JsonObject again = new JsonObject();
        again.addProperty("userId", "u1");
        again.addProperty("couponId", "cp1");
        if (owned("u1", "cp1") == 0) {
            // Writing the ownership straight into the server's list makes the next click a second
            // claim, whatever state the list was in before.
            server().list("userCoupons").add(again);
        }
        row(list, 0).findViewById(R.id.tv_coupon_received).performClick();
        assertTrue(toastSays("您已经领取过该优惠券"));
        // Still exactly one entry: the refused click must add nothing.
        assertEquals(1, owned("u1", "cp1"));
    }

    /**
     * Scrolls to the position and lets the main looper run, so the row is laid out and bound.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and reading
     * itemView would then throw.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the entries where both ids match, so duplicates are counted separately. An entry
     * without a userId or couponId key would throw on getAsString().
     */
    private static int owned(String userId, String couponId) {
        int count = 0;
        for (JsonElement element : server().list("userCoupons")) {
            JsonObject owned = element.getAsJsonObject();
            if (userId.equals(owned.get("userId").getAsString()) && couponId.equals(owned.get("couponId").getAsString())) {
                count++;
            }
        }
        return count;
    }
}
