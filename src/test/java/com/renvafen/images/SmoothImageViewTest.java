/*
 * Robolectric tests of SmoothImageView's drag-to-close gesture and its in and out transforms.
 * setUp lays the view out at 480x800 in an activity and gives it a 400x300 bitmap, so every size
 * in the tests is fixed. dragDown feeds a synthetic down, ten moves and an up. Listeners append to
 * events, so the tests check both which callbacks ran and in what order.
 */
package com.renvafen.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renvafen.images.preview.view.SmoothImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class SmoothImageViewTest {

    private SmoothImageView view;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new SmoothImageView(activity);
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        view.setImageBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
    }

    /**
     * Moves downward from y=300 in ten equal steps 10 ms apart. For example, distance 300 gives
     * moves at 330, 360 … 600, then the finger lifts at 150 ms on the last point.
     */
    private void dragDown(float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 300, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 240, 300 + distance * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 240, 300 + distance, 0));
    }

    @Test
    public void draggingFarDownAsksToCloseWhileDragging() {
        // Drag must be on for the gesture to do anything, as the next test shows.
        view.setDrag(true);
        view.setAlphaChangeListener(alpha -> events.add("alpha"));
        view.setTransformOutListener(() -> events.add("out dragging=" + view.isDragging()));

        dragDown(300);

        assertTrue(events.contains("alpha"));
        // The last event is the out call made while isDragging was still true, and the flag is
        // cleared once the gesture is over.
        assertEquals("out dragging=true", events.get(events.size() - 1));
        assertFalse(view.isDragging());
    }

    @Test
    public void aShortDragOrDisabledDragDoesNotClose() {
        view.setTransformOutListener(() -> events.add("out"));
        // This first drag runs with drag still off, so it must not close. The second drag is
        // enabled but only 40 px long, too short to close, and the translation ends back at 0.
        dragDown(300);
        view.setDrag(true);
        dragDown(40);

        assertTrue(events.isEmpty());
        assertEquals(0f, view.getTranslationY(), 0.01f);
    }

    @Test
    public void transformOutEndsAtTheThumbnailAndReportsIt() {
        // The 400x300 bitmap shows as 480x360 across the 480-wide view. The 120x90 thumb rect is a
        // quarter of that, so the out transform ends at scale 120/480 = 0.25.
        view.setThumbRect(new Rect(10, 20, 130, 110));
        view.setTransformOutCompleteListener(status -> events.add(status.name()));
        // Advances the main looper by a second so the out animation runs to its end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("STATE_OUT"), events);
        assertEquals(0.25f, view.getScaleX(), 0.01f);
    }

    @Test
    public void withoutThumbnailTheTransformCompletesAtOnce() {
        // With no thumb rect, setting the listener already reports STATE_IN, so no looper time is
        // needed.
        view.setTransformInCompleteListener(status -> events.add(status.name()));
        assertEquals(List.of("STATE_IN"), events);
    }
}
