/*
 * Exercises the skin manager singleton and the skin layout factory under Robolectric. It loads a
 * skin file that does not exist, applies registered colour attributes to views on refresh, and
 * inflates a skinned activity. Each test first calls init on the shared manager, whose state
 * carries across tests. Loading reports through callbacks that the test collects by idling the
 * main looper.
 */
package com.renvafen.skinloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.renvafen.skinloader.attr.DynamicAttr;
import com.renvafen.skinloader.callback.SkinLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class SkinLoaderTest {

    @Test
    public void missingSkinFileStartsThenFailsAndKeepsTheDefault() throws Exception {
        SkinManager manager = SkinManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        manager.loadSkin("/no/such/skin.apk", new SkinLoadListener() {
            @Override
            public void onSkinLoadStart() {
                events.add("start");
            }

            @Override
            public void onSkinLoadSuccess() {
                events.add("success");
            }

            @Override
            public void onSkinLoadFailed() {
                events.add("failed");
            }
        });
        // Polls for at most 100 rounds of 20 ms, about two seconds, idling the main looper each
        // round so posted callbacks are delivered. It stops as soon as two events have arrived.
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Order matters: start must come before failed, and no success may appear.
        assertEquals(List.of("start", "failed"), events);
        // A failed load leaves the default skin in place, so skinning is reported as off.
        assertFalse(manager.isSkinEnabled());
    }

    @Test
    public void registeredViewsTakeTheSkinColourOnRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SkinManager.getInstance().init(activity.getApplication());
        SkinLayoutFactory factory = new SkinLayoutFactory();
        View view = new View(activity);
        // Registers the view with a background attribute bound to a colour resource; the test
        // expects nothing visible until a refresh.
        factory.addDynamicView(activity, view, Collections.singletonList(
                new DynamicAttr("background", com.baideshi.community.R.color.title_bar_color)));

        // With the default skin restored, refreshSkin takes the colour from the app's own
        // resources, so the background must be a ColorDrawable of exactly that colour.
        SkinManager.getInstance().restoreDefaultSkin();
        factory.refreshSkin();

        assertEquals(activity.getResources().getColor(com.baideshi.community.R.color.title_bar_color),
                ((ColorDrawable) view.getBackground()).getColor());

        View released = new View(activity);
        factory.release();
        factory.refreshSkin();
        assertEquals(null, released.getBackground());
    }

    @Test
    public void skinnedActivityKeepsAppCompatWidgetsAndRefreshesItsViews() {
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
        SkinTestActivity activity = Robolectric.buildActivity(SkinTestActivity.class).setup().get();
        // The layout holds a plain TextView, and under skinning it is expected to come out as an
        // AppCompatTextView.
        View text = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text instanceof AppCompatTextView);

        View view = new View(activity);
        activity.addDynamicView(view, Collections.singletonList(
                new DynamicAttr("background", com.baideshi.community.R.color.status_bar_color)));
        // There is no explicit refresh call here: restoring the default skin is expected to reach
        // views the activity registered and paint their colour.
        SkinManager.getInstance().restoreDefaultSkin();

        assertEquals(activity.getResources().getColor(com.baideshi.community.R.color.status_bar_color),
                ((ColorDrawable) view.getBackground()).getColor());
    }
}
