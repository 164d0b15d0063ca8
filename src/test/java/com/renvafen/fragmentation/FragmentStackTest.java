/*
 * Tests the fragment stack library on StackTestActivity, with a RecordingFragment root loaded into
 * the content view before each test. Each test starts, pops or replaces pages, then calls settle()
 * so transactions, animations and posted results finish. It then checks the back stack count, the
 * top fragment, support visibility and the event strings the pages record, such as lifecycle
 * steps, "back" and "result <request> <resultCode> <data k>". Further tests check that lifecycle
 * callbacks hear only pages resumed after they are added. They also cover the camera and album
 * intents and their results. The last test covers ViewPager child pages following the current page
 * and their parent, including back-key order.
 */
package com.renvafen.fragmentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.content.FileProvider;

import com.renvafen.fragmentation.helper.FragmentLifecycleCallbacks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs with a plain Application, so only the test activity and the fragments it loads take part.
 */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class FragmentStackTest {

    private StackTestActivity activity;
    private RecordingFragment root;

    @Before
    public void setUp() {
        // The activity is fully started before the root page is loaded into it.
        activity = Robolectric.buildActivity(StackTestActivity.class).setup().get();
        root = new RecordingFragment();
        // The root page takes up one back stack entry, which is why one start gives a count of 2.
        activity.loadRootFragment(android.R.id.content, root);
        settle();
    }

    /** Runs the pending transactions, animations and posted results. */
    private void settle() {
        // Advances two seconds of simulated time, so delayed tasks such as transition animations
        // and posted results run too, not only tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private int stackSize() {
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    @Test
    public void rootStartAndPop() {
        // With a single page, the root itself is the top fragment.
        assertSame(root, activity.getTopFragment());
        // The first time it is shown, the root records the view setup, data loading and lazy init
        // once each, in this order, before it becomes visible.
        assertEquals(List.of("initView", "initData", "loadData", "lazy", "visible"), root.events);
        assertTrue(root.isSupportVisible());

        RecordingFragment second = new RecordingFragment();
        root.start(second);
        settle();
        assertSame(second, activity.getTopFragment());
        assertEquals(2, stackSize());
        // Starting a page hides the one below it instead of removing it, so the root keeps its
        // view and state.
        assertTrue(root.isHidden());
        assertFalse(root.isSupportVisible());
        assertTrue(second.isSupportVisible());
        assertEquals("invisible", root.events.get(root.events.size() - 1));

        // Cleared so that only events from the pop remain to be checked.
        root.events.clear();
        second.pop();
        settle();
        assertSame(root, activity.getTopFragment());
        assertEquals(1, stackSize());
        assertFalse(second.isAdded());
        // Shown again, but the lazy init ran only the first time.
        assertEquals(List.of("visible"), root.events);
    }

    @Test
    public void startForResultDeliversTheResultWhenTheStartedPageIsPopped() {
        RecordingFragment picker = new RecordingFragment();
        // Request code 7 is echoed back in the root's result event.
        root.startForResult(picker, 7);
        settle();
        Bundle data = new Bundle();
        data.putString("k", "v");
        // The result is stored on the picker and handed over only when it is popped.
        picker.setFragmentResult(Activity.RESULT_OK, data);
        root.events.clear();

        picker.pop();
        settle();

        // RESULT_OK is -1 and the bundle's "k" is "v", which gives "result 7 -1 v".
        assertTrue(root.events.contains("result 7 -1 v"));
        assertSame(root, activity.getTopFragment());
    }

    @Test
    public void startForResultWithoutResultIsCancelled() {
        RecordingFragment picker = new RecordingFragment();
        root.startForResult(picker, 3);
        settle();
        root.events.clear();

        // Back pops the picker without it ever setting a result.
        activity.onBackPressed();
        settle();

        // With no result set, the root gets RESULT_CANCELED (0) and null data, after it has become
        // visible again.
        assertEquals(List.of("visible", "result 3 0 null"), root.events);
    }

    @Test
    public void plainStartDeliversNoResult() {
        RecordingFragment page = new RecordingFragment();
        root.start(page);
        settle();
        // The page sets a result, but a plain start has no request code, so the root receives
        // nothing.
        page.setFragmentResult(Activity.RESULT_OK, null);
        page.pop();
        settle();

        assertFalse(root.events.toString().contains("result"));
    }

    @Test
    public void transactionBuilderCarriesRequestCodeAndPop() {
        RecordingFragment middle = new RecordingFragment();
        root.start(middle);
        settle();

        // Replaces the middle page; its result goes to the root's slot of the stack.
        RecordingFragment last = new RecordingFragment();
        // With pop set, the new page replaces middle, so the count stays at 2: root plus last.
        middle.start(last.transaction().setWithPop(true).build());
        settle();
        assertEquals(2, stackSize());
        assertFalse(middle.isAdded());
        assertSame(last, activity.getTopFragment());

        RecordingFragment asked = new RecordingFragment();
        // The builder's request code works like startForResult: last receives the result tagged
        // 10.
        last.start(asked.transaction().requestCode(10).addToBackStack(true).build());
        settle();
        asked.setFragmentResult(Activity.RESULT_OK, null);
        asked.pop();
        settle();
        assertTrue(last.events.contains("result 10 -1 null"));
    }

    @Test
    public void startWithPopShowsOnlyTheNewPageAndBackReturnsUnderThePoppedOne() {
        RecordingFragment middle = new RecordingFragment();
        root.start(middle);
        settle();

        RecordingFragment next = new RecordingFragment();
        // Starts next and removes middle in one step, so only next sits above the root.
        middle.startWithPop(next);
        settle();
        assertFalse(middle.isAdded());
        // The root stays hidden under next, since middle's removal does not show it.
        assertTrue(root.isHidden());
        assertFalse(root.isSupportVisible());
        assertTrue(next.isSupportVisible());

        // Back pops next and returns to the root, the page under the popped middle.
        activity.onBackPressed();
        settle();
        assertEquals(1, stackSize());
        assertFalse(root.isHidden());
        assertTrue(root.isSupportVisible());
    }

    @Test
    public void singleTaskBringsBackTheExistingInstance() {
        RecordingFragment.Other other = new RecordingFragment.Other();
        root.start(other);
        settle();
        RecordingFragment third = new RecordingFragment();
        other.start(third);
        settle();
        assertEquals(3, stackSize());

        // Started with mode 2, the new Other instance isn't pushed: third is popped, the existing
        // other comes back to the top, and the count drops from 3 to 2.
        third.start(new RecordingFragment.Other(), 2);
        settle();

        assertEquals(2, stackSize());
        assertSame(other, activity.getTopFragment());
        assertSame(other, root.findFragment(RecordingFragment.Other.class));
    }

    @Test
    public void backKeyGoesToTheTopPageFirstThenPopsThenFinishes() {
        RecordingFragment page = new RecordingFragment();
        root.start(page);
        settle();

        // A page that consumes back handles the key itself, so nothing is popped.
        page.consumeBack = true;
        activity.onBackPressed();
        settle();
        // The count is unchanged and the page recorded the key.
        assertEquals(2, stackSize());
        assertTrue(page.events.contains("back"));

        page.consumeBack = false;
        // Once the page lets back through, the stack pops it.
        activity.onBackPressed();
        settle();
        assertEquals(1, stackSize());
        assertFalse(activity.isFinishing());

        // With only the root left, back finishes the activity; this is checked at once, with no
        // settle.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleCallbacksHearEachResumedPage() {
        final List<BaseFragment> resumed = new ArrayList<>();
        // Registered after the root was already resumed, so the root is never recorded here.
        activity.addLifecycleCallbacks(new FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(BaseFragment fragment) {
                resumed.add(fragment);
            }
        });
        RecordingFragment page = new RecordingFragment();
        // Starts from the activity rather than from a page.
        activity.startFragment(page);
        settle();

        // Only the page resumed after registration is heard, and it is heard once.
        assertEquals(List.of(page), resumed);
        // findFragment returns null when no instance of that class is on the stack.
        assertNull(root.findFragment(RecordingFragment.Other.class));
        assertNotNull(page.getView());
    }

    @Test
    public void cameraWritesToTheFileThePageReads() throws Exception {
        // The authority is the package name plus the suffix, and the camera URI's authority must
        // match it.
        String authority = activity.getPackageName() + BaseFragment.FILE_PROVIDER_SUFFIX;
        PackageManager pm = activity.getPackageManager();
        if (pm.resolveContentProvider(authority, 0) == null) {
            // Until the manifest declares the provider, it is declared here as the manifest would.
            ProviderInfo info = new ProviderInfo();
            info.authority = authority;
            info.name = FileProvider.class.getName();
            info.packageName = activity.getPackageName();
            info.applicationInfo = activity.getApplicationInfo();
            info.grantUriPermissions = true;
            info.metaData = new Bundle();
            // The metadata points FileProvider at the app's path config, which decides which files
            // it can share.
            info.metaData.putInt("android.support.FILE_PROVIDER_PATHS", com.baideshi.community.R.xml.base_file_paths);
            shadowOf(pm).addOrUpdateProvider(info);
        }

        // startCamera launches an image-capture intent for a result.
        root.startCamera();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(authority, output.getAuthority());
        // The output URI names the page's camera file, so the camera writes the very file the page
        // will read.
        assertTrue(output.getPath().endsWith("/" + root.cameraFile.getName()));
        // The write grant lets the camera app write through the content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // The camera file and the file read afterwards are one object, so the picture is read from
        // where it was written.
        assertSame(root.cameraFile, root.photoFile);
    }

    @Test
    public void albumResultListsLocalCopiesUpToTheMaximum() throws Exception {
        // Asks for up to 2 images without crop, which allows multiple picks.
        root.startAlbum(2, false);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertTrue(started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The support library puts the fragment's index in the upper 16 bits of request codes it
        // starts, so only the low 16 bits hold the page's own code.
        assertEquals(BaseFragment.REQUEST_ALBUM, started.requestCode & 0xffff);

        ClipData clip = null;
        // Registers three readable images whose bytes are "image0", "image1" and "image2".
        for (int i = 0; i < 3; i++) {
            Uri uri = Uri.parse("content://media/external/images/media/" + i);
            shadowOf(activity.getContentResolver()).registerInputStream(uri,
                    new ByteArrayInputStream(("image" + i).getBytes()));
            if (clip == null) clip = ClipData.newRawUri("picked", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Called directly, standing in for the picker returning three images.
        root.onActivityResult(BaseFragment.REQUEST_ALBUM, Activity.RESULT_OK, data);

        // The page writes the local copies' paths back into the same intent under "select_result".
        List<String> paths = data.getStringArrayListExtra("select_result");
        // Three were picked but the maximum is 2, so two paths remain.
        assertEquals(2, paths.size());
        // The second path holds "image1", so the kept copies are the first two picks, in order.
        assertEquals("image1", new String(Files.readAllBytes(new File(paths.get(1)).toPath())));

        // With crop only one image is asked for.
        root.startAlbum(9, true);
        // With crop, multiple selection is off even though the maximum is 9.
        assertFalse(shadowOf(activity).getNextStartedActivityForResult().intent
                .getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
    }

    /** A page whose layout is a ViewPager of two child pages. */
    public static class PagerPage extends RecordingFragment {
        /**
         * Created up front so the test can reach them; getItem returns these same instances.
         */
        final RecordingFragment[] pages = {new RecordingFragment(), new RecordingFragment()};
        ViewPager pager;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            pager = new ViewPager(inflater.getContext());
            // A generated id gives the pager a container id, which FragmentPagerAdapter needs to
            // attach its pages.
            pager.setId(View.generateViewId());
            return pager;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The child fragment manager makes both pages children of this page, so their
            // visibility follows the parent's.
            pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return pages[position];
                }

                @Override
                public int getCount() {
                    return pages.length;
                }
            });
        }
    }

    @Test
    public void childPagesFollowTheCurrentPageAndTheirParent() {
        PagerPage parent = new PagerPage();
        root.start(parent);
        settle();
        RecordingFragment first = parent.pages[0], second = parent.pages[1];
        assertTrue(first.isSupportVisible());
        assertFalse(second.isSupportVisible());
        // The second page has never been shown, so its lazy init has not run.
        assertFalse(second.events.contains("lazy"));
        assertSame(first, parent.getTopChildFragment());

        // Switching pages moves support visibility and runs the second page's lazy init on its
        // first showing.
        parent.pager.setCurrentItem(1);
        settle();
        assertFalse(first.isSupportVisible());
        assertTrue(second.isSupportVisible());
        assertTrue(second.events.contains("lazy"));
        assertSame(second, parent.getTopChildFragment());

        RecordingFragment above = new RecordingFragment();
        parent.start(above);
        settle();
        // Starting a page above the parent hides the parent's current child as well.
        assertFalse(second.isSupportVisible());
        // The back key goes to the page on top, not to the hidden parent's pages.
        second.consumeBack = true;
        // Both pages would consume the key, so whichever receives it first decides the result.
        above.consumeBack = true;
        activity.onBackPressed();
        settle();
        assertTrue(above.events.contains("back"));
        // The key went only to the page on top, not to the hidden parent's child.
        assertFalse(second.events.contains("back"));
        above.pop();
        settle();
        // Popping back shows the parent again, and with it only its current child, not the first
        // page.
        assertTrue(second.isSupportVisible());
        assertFalse(first.isSupportVisible());

        // Now the innermost shown page, the current child page, is asked first.
        activity.onBackPressed();
        settle();
        // The current child page now receives back and consumes it, so the parent stays on top.
        assertTrue(second.events.contains("back"));
        assertSame(parent, activity.getTopFragment());
    }
}
