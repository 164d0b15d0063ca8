/*
 * Tests two of the app's custom views outside any activity. The cycle pager is given a three-page
 * adapter and stepped past both ends to show getRealItem wraps around. The gesture lock is laid
 * out on a 300 px square and fed a touch path through chosen points of its 3×3 grid. The callbacks
 * it makes are recorded in order.
 */
package com.dalbenix.smartkeyphone.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalbenix.smartkeyphone.widget.InfiniteCycleViewPager.HorizontalInfiniteCycleViewPager;
import com.dalbenix.smartkeyphone.widget.gesturePwd.widget.GestureDrawView;
import com.dalbenix.smartkeyphone.widget.gesturePwd.widget.GestureLockController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules of the app's own views. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gateCardsGoRoundBothWays() {
        // The three-page adapter below makes real positions 0, 1 and 2, which the following steps
        // wrap around.
        HorizontalInfiniteCycleViewPager pager = new HorizontalInfiniteCycleViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(context);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        assertEquals(0, pager.getRealItem());
        // One step back from 0 wraps to the last page, 2.
        pager.setCurrentItem(pager.getRealItem() - 1);
        assertEquals(2, pager.getRealItem());
        // Two steps forward from 2 go 2 → 0 → 1, so wrapping works forward as well.
        pager.setCurrentItem(pager.getRealItem() + 1);
        pager.setCurrentItem(pager.getRealItem() + 1);
        assertEquals(1, pager.getRealItem());
        // resetCycle goes back to the first page whatever the current one is.
        pager.resetCycle();
        assertEquals(0, pager.getRealItem());
    }

    /** Draws through the given points (0-8, row by row) of a 300 px board. */
    private static void draw(View board, int... points) {
        // Every event shares one timestamp; the board reads only positions and actions.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Point n is in column n % 3 and row n / 3, and each cell is 100 px with its centre at
            // 50 px, so point 5 lands at (250, 150).
            float x = 50 + 100 * (points[i] % 3);
            float y = 50 + 100 * (points[i] / 3);
            board.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private List<String> checkGesture(String stored, int... points) {
        List<String> events = new ArrayList<>();
        FrameLayout container = new FrameLayout(context);
        // The stored password is compared with the drawn one; the callbacks append to events so
        // the test can check both which calls happen and their order.
        GestureLockController controller = new GestureLockController(context, true, stored, new GestureDrawView.GestureCallback() {
            @Override
            public void onGestureComplete(String password) {
                events.add("complete " + password);
            }

            @Override
            public void onGestureSuccess() {
                events.add("success");
            }

            @Override
            public void onGestureError() {
                events.add("error");
            }
        });
        // setParentView puts the board into the container as its first child, which is what draw()
        // is given below.
        controller.setParentView(container);
        // Measuring and laying out exactly 300 × 300 makes the grid cells 100 px, so the
        // coordinates draw() computes land on the intended points.
        container.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 300, 300);
        draw(container.getChildAt(0), points);
        return events;
    }

    @Test
    public void gesturePasswordIsCheckedOnlyFromFourPoints() {
        // A gesture matching the stored "0125" reports completion, then success.
        assertEquals(List.of("complete 0125", "success"), checkGesture("0125", 0, 1, 2, 5));
        // Four points that differ from the stored password report completion, then error.
        assertEquals(List.of("complete 0258", "error"), checkGesture("0125", 0, 2, 5, 8));
        // With only three points the gesture completes but is neither accepted nor rejected.
        assertEquals(List.of("complete 036"), checkGesture("0125", 0, 3, 6));
    }
}
