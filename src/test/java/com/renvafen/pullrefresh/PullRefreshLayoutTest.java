/*
 * Drives a pull-to-refresh layout with synthetic touch gestures and direct calls. It checks how
 * often the refresh listener fires, whether the layout reports refreshing, and which hint its
 * default header shows. Each test starts from a layout measured and laid out at 480 by 800, with
 * one content child and a listener that counts refreshes in a field. Gestures go through
 * dispatchTouchEvent. The main looper is then idled so posted animations and callbacks finish
 * before the assertions read state.
 */
package com.renvafen.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvafen.pullrefresh.header.DefaultRefreshView;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.widget.TestViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class PullRefreshLayoutTest {

    private PullRefreshLayout layout;
    /**
     * Number of onRefresh calls seen by the listener set in setUp; JUnit builds a new instance per
     * test, so each test starts it at zero.
     */
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullRefreshLayout(activity);
        layout.addView(new FrameLayout(activity));
        activity.setContentView(layout);
        // The layout is measured and placed by hand so its children have real sizes before any
        // gesture is dispatched.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        layout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                // The super call keeps the callback's own onRefresh behaviour running before the
                // count goes up.
                super.onRefresh();
                refreshes++;
            }
        });
    }

    /**
     * Simulates one vertical drag of the given length: a down at y 10, ten equal moves, and an up
     * at 10 plus the distance. With an offset of 100 and a distance of 300, the moves land at 40,
     * 70 and so on up to 310, and the up is at 310.
     */
    private void drag(float distance) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 100, 10 + distance * step / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
        // Advances the main looper clock by one second and runs what falls due, so snap-back or
        // refresh animations complete before the caller asserts.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * Reads the text of the first TextView inside the first DefaultRefreshView under the layout,
     * which the tests treat as the header's hint.
     */
    private String hint() {
        DefaultRefreshView header = TestViews.findByType(layout, DefaultRefreshView.class, 0);
        return TestViews.findByType(header, TextView.class, 0).getText().toString();
    }

    @Test
    public void pullingPastTheHeaderCallsOnRefreshOnce() {
        // Three refresh offsets of finger travel is used to get well past whatever threshold the
        // layout applies to the pull.
        drag(3 * layout.getRefreshOffset());

        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        assertEquals("正在刷新…", hint());

        // This second pull happens while the first refresh is still running, so the count must
        // stay at one.
        drag(3 * layout.getRefreshOffset());
        assertEquals("no second refresh while one runs", 1, refreshes);

        layout.finishRefresh();
        assertFalse(layout.isRefreshing());
        assertEquals("下拉刷新", hint());
    }

    @Test
    public void aShortPullSnapsBackWithoutRefresh() {
        // A finger travel of exactly one refresh offset is expected to stay short of the
        // threshold, so the layout springs back with no callback.
        drag(layout.getRefreshOffset());

        assertEquals(0, refreshes);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void pullWhileTheListIsScrolledDownScrollsTheListInstead() {
        // Swaps the child at index 1, which the test takes to be the content from setUp, for a
        // view that always reports it can still scroll up, so the layout must leave the pull to
        // it.
        layout.removeViewAt(1);
        layout.addView(new View(layout.getContext()) {
            @Override
            public boolean canScrollVertically(int direction) {
                return direction < 0;
            }
        });
        drag(3 * layout.getRefreshOffset());

        assertEquals(0, refreshes);
    }

    @Test
    public void aShortPullAfterTheListReachesTheTopInTheSameGestureDoesNotRefresh() {
        // A one-slot array lets the anonymous view read a flag that the test flips in the middle
        // of the gesture.
        final boolean[] scrolledDown = {true};
        layout.removeViewAt(1);
        layout.addView(new View(layout.getContext()) {
            @Override
            public boolean canScrollVertically(int direction) {
                return direction < 0 && scrolledDown[0];
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Consuming every touch makes this child the target of the down event, as a real
                // scrolling list would be.
                return true;
            }
        });
        // The replacement child needs measuring and layout before it can receive the dispatched
        // touches.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        scrolledDown[0] = false;  // the list has reached its top; the finger goes on 40px
        // Only movement made after the flag flips may count toward a pull, so the 200px travelled
        // while the list was scrolled must not add to it.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 520, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 100, 540, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 540, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(0, refreshes);
    }

    @Test
    public void autoRefreshSpellingsStartOneRefreshUntilFinished() {
        // A second start while a refresh is running is ignored, so these two calls give one
        // refresh.
        layout.autoRefresh();
        layout.startRefresh();
        assertEquals(1, refreshes);

        // After stopping, refresh starts a new one and the count reaches two; refreshComplete is
        // then expected to end it.
        layout.stopRefresh();
        layout.refresh();
        assertEquals(2, refreshes);
        layout.refreshComplete();
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void headerShowsReleaseHintFromTheThresholdOn() {
        DefaultRefreshView header = TestViews.findByType(layout, DefaultRefreshView.class, 0);
        // Only the first argument changes: 50 keeps the pull hint, while 100 and 140 show the
        // release hint, so reaching the threshold exactly already counts.
        header.onPull(50, 100, 100);
        assertEquals("下拉刷新", hint());
        header.onPull(100, 100, 100);
        assertEquals("释放立即刷新", hint());
        header.onPull(140, 100, 100);
        assertEquals("释放立即刷新", hint());
    }
}
