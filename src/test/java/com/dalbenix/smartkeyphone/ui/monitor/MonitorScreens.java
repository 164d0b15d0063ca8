package com.dalbenix.smartkeyphone.ui.monitor;

import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Reaching the monitoring screens from the app's start, and reading what they and the stand-ins show:
 * the parcel tests' helpers, with a login that first logs out and screens read from any FragmentActivity.
 */
public final class MonitorScreens extends DeliveryScreens {

    private MonitorScreens() {
    }

    /** From the launcher through the login screen to the main screen, after closing the earlier test's screens. */
    public static MainActivity login(String phone) {
        loggedOut();
        return DeliveryScreens.login(phone);
    }

    /**
     * Opens a monitoring home of the user's community (c1) the way the "小区监控" menu's sheet
     * does (the home tab shows that menu only under "更多").
     */
    public static <T extends BaseFragment> T open(FragmentActivity main, T screen) {
        Bundle args = new Bundle();
        args.putString("communityId", "c1");
        screen.setArguments(args);
        EventBus.getDefault().post(new StartBrotherEvent(screen));
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) screen.getClass();
        return top(main, type);
    }

    /** The top screen once it is of that class. */
    public static <T extends BaseFragment> T top(FragmentActivity main, Class<T> type) {
        assertTrue(type.getSimpleName(), waitFor(() -> type.isInstance(topOf(main)) && topOf(main).getView() != null, 10000));
        waitFor(() -> false, 300);
        return type.cast(topOf(main));
    }

    private static BaseFragment topOf(FragmentActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof BaseFragment && fragments.get(i).isResumed()) {
                return (BaseFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** The list row of rows that shows text. */
    public static View row(RecyclerView rows, String text) {
        assertTrue(text, waitFor(() -> withText(rows, text) != null, 10000));
        View view = withText(rows, text);
        while (view.getParent() != rows) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the button or item of a shown dialog (an alert, an action sheet) that reads text. */
    public static void tapInDialog(String text) {
        View found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && found == null) {
                found = withText(dialog.getWindow().getDecorView(), text);
            }
        }
        assertTrue(text, found != null);
        click(found);
    }

    /** The row at position of a list, once the list has that many rows. */
    public static View rowAt(RecyclerView rows, int position) {
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position
                && rows.findViewHolderForAdapterPosition(position) != null, 10000));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Full screen twice, left once by the back key and once by the control: landscape with the video
     * as high as the screen and no title or bottom bar, then portrait at portraitHeight again.
     */
    public static void fullScreenAndBack(FragmentActivity main, View root, View full, View video, int portraitHeight) {
        for (boolean byBackKey : new boolean[]{true, false}) {
            click(full);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
            assertEquals(View.GONE, root.findViewById(R.id.title_bar).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.ll_live_video_bottom).getVisibility());
            assertEquals(ScreenUtil.getScreenHeight(main), video.getLayoutParams().height);
            if (byBackKey) {
                main.onBackPressed();
            } else {
                click(full);
            }
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
            assertEquals(View.VISIBLE, root.findViewById(R.id.title_bar).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.ll_live_video_bottom).getVisibility());
            assertEquals(portraitHeight, video.getLayoutParams().height);
        }
    }
}
