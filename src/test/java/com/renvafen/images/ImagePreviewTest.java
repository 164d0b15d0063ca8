/*
 * Robolectric tests of the image preview path. ImagePreviewBuilder packs DefaultViewInfo items
 * into an Intent for ZoomPreviewActivity, the activity pages through them with the loader held by
 * ImageLoaderHolder, and ImageSaver writes bitmaps to files. Before each test, setUp installs a
 * synchronous InstantLoader so every load finishes inside the call, and it sets up ScreenAdapter
 * for a 750x1334 design. The second test reuses startPreview's Intent to launch the activity, so
 * it checks that builder and activity agree on the extras.
 */
package com.renvafen.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.baideshi.community.R;
import com.renvafen.images.preview.ImageLoaderHolder;
import com.renvafen.images.preview.ImagePreviewBuilder;
import com.renvafen.images.preview.ZoomPreviewActivity;
import com.renvafen.images.preview.impl.DefaultViewInfo;
import com.renvafen.images.preview.loader.ImageLoadListener;
import com.renvafen.images.preview.loader.ImageLoader;
import com.renvafen.images.preview.util.ImageSaver;
import com.renvafen.images.preview.view.ImageViewPager;
import com.renvafen.images.preview.view.SmoothImageView;
import com.renvafen.utils.ScreenAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the plain Android Application, so the app's own Application class is not created for these
 * tests.
 */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    /** Answers every load with a small bitmap named by the URL's length. */
    static class InstantLoader implements ImageLoader {
        /**
         * URLs in the order load was asked for. The tests only check membership.
         */
        final List<String> loaded = new ArrayList<>();
        /**
         * Holds each Fragment or Context handed to either cancel overload.
         */
        final List<Object> cancelled = new ArrayList<>();

        /**
         * Calls the listener at once, start then ready, so a page has its bitmap before load
         * returns. The bitmap is 40x30 whatever the URL is.
         */
        @Override
        public void load(Fragment fragment, String url, int errorDrawable, ImageLoadListener<Bitmap> listener) {
            loaded.add(url);
            listener.onLoadStart();
            listener.onResourceReady(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void cancel(Fragment fragment) {
            cancelled.add(fragment);
        }

        @Override
        public void cancel(Context context) {
            cancelled.add(context);
        }
    }

    private final InstantLoader loader = new InstantLoader();
    private Activity topic;

    @Before
    public void setUp() {
        // Installed into the singleton before each test, so the loads the preview makes are
        // recorded in this test's lists.
        ImageLoaderHolder.getInstance().setLoader(loader);
        topic = Robolectric.buildActivity(Activity.class).setup().get();
        // as the app's BaseActivity does on start
        ScreenAdapter.initScreen(topic, false, 750, 1334);
    }

    /**
     * The first item has the thumbnail rect (10,20)-(110,120) and the second has none; index
     * chooses the item to open. Nothing is launched: the started Intent is taken from topic's
     * shadow and returned.
     */
    private Intent startPreview(int index) {
        ImagePreviewBuilder.from(topic)
                .setData(Arrays.asList(new DefaultViewInfo("http://127.0.0.1/a.jpg", new Rect(10, 20, 110, 120)),
                        new DefaultViewInfo("http://127.0.0.1/bb.jpg")))
                .setCurrentIndex(index)
                .setPlaceholder(R.drawable.default_error)
                .start();
        return shadowOf(topic).getNextStartedActivity();
    }

    @Test
    public void builderOpensThePreviewWithTheImagesAndIndex() {
        Intent intent = startPreview(1);

        assertEquals(ZoomPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // Extra keys are the literal names the builder writes: "position", "error_drawable_id" and
        // "PhotoUrlList".
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(R.drawable.default_error, intent.getIntExtra("error_drawable_id", 0));
        // The list travels as parcelables, so each item comes back with both its url and its
        // thumbnail rect.
        ArrayList<DefaultViewInfo> list = intent.getParcelableArrayListExtra("PhotoUrlList");
        assertEquals("http://127.0.0.1/bb.jpg", list.get(1).getUrl());
        assertEquals(new Rect(10, 20, 110, 120), list.get(0).getThumbRect());
    }

    @Test
    public void previewShowsTheChosenImageAndClosesOnBack() {
        ActivityController<ZoomPreviewActivity> controller =
                Robolectric.buildActivity(ZoomPreviewActivity.class, startPreview(1)).setup();
        ZoomPreviewActivity preview = controller.get();
        // Runs the tasks posted to the main thread during setup, so deferred page work is done
        // before views are looked up.
        ShadowLooper.idleMainLooper();

        ImageViewPager pager = preview.findViewById(R.id.vp_browse_photo);
        assertEquals(1, pager.getCurrentItem());
        LinearLayout dots = preview.findViewById(R.id.ll_dot_group);
        // The dot row has one child per image, here two, and the dot at the current index 1 is the
        // enabled one.
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(1).isEnabled());
        assertTrue(loader.loaded.contains("http://127.0.0.1/bb.jpg"));
        SmoothImageView shown = null;
        // More than one page fragment can be alive at once, so the shown page is found by the URL
        // tag on its image view rather than by position.
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            View page = f.getView();
            if (page != null && "http://127.0.0.1/bb.jpg".equals(page.findViewById(R.id.iv_preview_image).getTag())) {
                shown = page.findViewById(R.id.iv_preview_image);
            }
        }
        assertNotNull(shown);
        // A BitmapDrawable shows that the loader's bitmap reached the view.
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);

        // Index 1 has no thumbnail rect, so back finishes the activity straight away, as the
        // assert message says.
        preview.onBackPressed();
        assertTrue("no thumbnail rect: closes at once", preview.isFinishing());
        // Driving the activity to destroy is what makes it cancel its loads, and it passes itself
        // as the Context.
        controller.pause().stop().destroy();
        assertTrue(loader.cancelled.contains(preview));
    }

    @Test
    public void savedImageIsAReadableJpeg() {
        // saveBitmap returns the path of the written file; for a null bitmap it returns null, as
        // the last line checks. The file is deleted so no run leaves it behind.
        String path = ImageSaver.saveBitmap(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), "qr_1.jpg");
        assertNotNull(path);
        Bitmap read = BitmapFactory.decodeFile(path);
        assertEquals(8, read.getWidth());
        assertTrue(new File(path).delete());
        assertNull(ImageSaver.saveBitmap(null, "none.jpg"));
    }
}
