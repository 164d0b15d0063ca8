package com.dalbenix.smartkeyphone.ui.property;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.login;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.ui.home.KeyFragment;
import com.dalbenix.smartkeyphone.ui.index.PropertyServiceFragment;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The user's way to the property screens: the Key tab's menu, then the property hub's grid. */
public final class PropertyScreens {

    private PropertyScreens() {
    }

    /** Logs in as the owner of room r1 (community c1) and opens the property hub. */
    public static PropertyServiceFragment hub(Activity[] main) {
        main[0] = login(PHONE, PASSWORD);
        assertTrue(waitFor(() -> key(((FragmentActivity) main[0]).getSupportFragmentManager()) != null, 10000));
        RecyclerView menu = key(((FragmentActivity) main[0]).getSupportFragmentManager()).getView().findViewById(R.id.rv_index_menu);
        tapNamed(menu, "物业服务");
        return screen(main[0], PropertyServiceFragment.class);
    }

    /** Taps the hub's grid entry of that name. */
    public static void tapHub(PropertyServiceFragment hub, String name) {
        tapNamed(hub.getView().findViewById(R.id.rv_property_menu), name);
    }

    private static void tapNamed(RecyclerView menu, String name) {
        assertTrue(waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 10000));
        CommonAdapter<?> adapter = (CommonAdapter<?>) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(((IndexMenuList) adapter.getItem(i)).getName())) {
                tapRow(menu, i);
                return;
            }
        }
        throw new AssertionError("no menu " + name);
    }

    private static Fragment key(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment instanceof KeyFragment ? fragment : key(fragment.getChildFragmentManager());
            if (found != null && found.getView() != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Ends a test's screens: the fragments of its activity stop hearing the (process-wide) event
     * bus, so the next test's StartBrotherEvent reaches only the next test's main screen.
     */
    public static void leave(Activity activity) {
        if (activity instanceof FragmentActivity) {
            unregister(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    private static void unregister(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (EventBus.getDefault().isRegistered(fragment)) {
                EventBus.getDefault().unregister(fragment);
            }
            unregister(fragment.getChildFragmentManager());
        }
    }

    /** Waits for the list to show at least count rows. */
    public static boolean rows(RecyclerView list, int count) {
        return waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count, 10000);
    }

    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 10000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** A small picture file, as the album gives one. */
    public static File picture(Activity activity, String name) throws IOException {
        return picture(activity, name, 8);
    }

    /** A square picture file of that many pixels a side, as the album gives one. */
    public static File picture(Activity activity, String name, int side) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
