package com.dalbenix.smartkeyphone.ui.delivery;

import static launcher.AppLauncher.launch;
import static launcher.AppLauncher.launcherActivity;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.LoginActivity;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.fragmentation.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;

/**
 * Reaching the parcel screens from the app's start, and reading what they and the stand-in show;
 * the mall's tests share it (MallScreens).
 */
public class DeliveryScreens {

    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    protected DeliveryScreens() {
    }

    public static BackendServer server() {
        try {
            return BackendServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes the earlier test's screens and logs out. */
    public static void loggedOut() {
        // delayed work that the earlier test's screens posted (the gate cards' highlight) runs while they are alive
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (ActivityController<? extends Activity> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        started.clear();
        com.hyphenate.chatui.ChatHelper.getInstance().logout2(false, null);
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null, 5000);
        AppSettings.getInstance().setFirstRun(false);
        AppSettings.getInstance().setAutoLogin(false);
        UserDataManager.clearCurrentUser();
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setDeviceId("device-1");
    }

    /** From the launcher through the login screen to the main screen. */
    public static MainActivity login(String phone) {
        Activity login = next(start(Robolectric.buildActivity(launcherActivity())));
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        Activity main = next(login);
        assertTrue("login gave " + toast(), main instanceof MainActivity);
        return (MainActivity) main;
    }

    private static Activity start(ActivityController<? extends Activity> controller) {
        started.add(controller);
        return launch(controller);
    }

    private static Activity next(Activity from) {
        if (!waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 15000)) {
            return null;
        }
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(Robolectric.buildActivity(type, intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Delivers a push of that type to the main screen, as the push channel does, and waits for its screen. */
    @SuppressWarnings("unchecked")
    public static <T extends BaseFragment> T push(MainActivity main, String pushType, Class<T> screen) {
        android.content.Intent intent = new android.content.Intent(main, MainActivity.class)
                .putExtra("extraMap", "{\"pushType\":\"" + pushType + "\"}").putExtra("title", "快递通知");
        ((ActivityController<MainActivity>) started.get(started.size() - 1)).newIntent(intent);
        T shown = top(main, screen);
        waitFor(() -> false, 500);
        return shown;
    }

    /** Opens a screen the way the app's menus and pushes do, and waits until it shows. */
    public static <T extends BaseFragment> T open(T fragment) {
        EventBus.getDefault().post(new StartBrotherEvent(fragment));
        assertTrue(waitFor(() -> fragment.isResumed() && fragment.getView() != null, 10000));
        waitFor(() -> false, 500);
        return fragment;
    }

    /** The top screen once it is of that class. */
    public static <T extends BaseFragment> T top(MainActivity main, Class<T> type) {
        assertTrue(type.getSimpleName(), waitFor(() -> type.isInstance(topOf(main)) && topOf(main).getView() != null, 10000));
        waitFor(() -> false, 300);
        return type.cast(topOf(main));
    }

    protected static BaseFragment topOf(MainActivity main) {
        List<android.support.v4.app.Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof BaseFragment && fragments.get(i).isResumed()) {
                return (BaseFragment) fragments.get(i);
            }
        }
        return null;
    }

    public static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text, or the nearest parent that takes clicks. */
    public static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> false, 300);
    }

    public static void clickText(View root, String text) {
        assertTrue(text, waitFor(() -> withText(root, text) != null, 10000));
        click(withText(root, text));
    }

    /** The list row of rows that shows text, scrolling the list to it. */
    public static View row(RecyclerView rows, String text) {
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 10000);
        for (int i = 0; withText(rows, text) == null && rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            waitFor(() -> false, 100);
        }
        // Laid out again after any change to the list, so that the row has its position, as on screen.
        assertTrue(text, waitFor(() -> withText(rows, text) != null && !rows.hasPendingAdapterUpdates(), 10000));
        View view = withText(rows, text);
        while (view.getParent() != rows) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row of the list or grid that shows text, scrolled to it: the list gives the row's position, as on a finger's tap. */
    public static void tapRow(android.widget.AbsListView rows, String text) {
        waitFor(() -> rows.getAdapter() != null && rows.getCount() > 0, 10000);
        for (int i = 0; withText(rows, text) == null && i < rows.getCount(); i++) {
            rows.setSelection(i);
            waitFor(() -> false, 100);
        }
        assertTrue(text + " in " + launcher.AppLauncher.shown(rows), waitFor(() -> withText(rows, text) != null, 10000));
        View row = withText(rows, text);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        int position = rows.getPositionForView(row);
        rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
        launcher.AppLauncher.idle();
    }

    /** A finger's down and up on the middle of the view, given to its window as a screen's touch; fails where no finger reaches it (no width, under 12 dp high, or off the screen). */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View screen = view.getRootView();
        assertTrue("out of a finger's reach at " + x + "," + y + ": " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() >= 12 * view.getResources().getDisplayMetrics().density
                && x < screen.getWidth() && y < screen.getHeight());
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> false, 300);
    }

    /** A finger drags the page up until the view's middle is on the screen, then taps the view. */
    public static void scrollToAndTap(View page, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int i = 0; i < 5 && at[1] + view.getHeight() / 2 >= view.getRootView().getHeight(); i++) {
            drag(page, 0.8f, 0.2f);
            view.getLocationInWindow(at);
        }
        tap(view);
    }

    /** A finger pulls the view down from a quarter of its height and lets go, given to its window: a pull to refresh. */
    public static void pull(View view) {
        drag(view, 0.25f, 0.85f);
    }

    /** A finger drags over the view from one fraction of its height to another and lets go, given to its window, the looper running between moves. */
    public static void drag(View view, float from, float to) {
        drag(view, 0.5f, from, 0.5f, to);
    }

    /** The same drag between two points given as fractions of the view's width and height (a sideways swipe keeps y). */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 20, action,
                    at[0] + view.getWidth() * (fromX + (toX - fromX) * step / 10), at[1] + view.getHeight() * (fromY + (toY - fromY) * step / 10), 0));
            waitFor(() -> false, 20);
        }
        waitFor(() -> false, 300);
    }

    /** Clicks the view with that text in a shown dialog. */
    public static void clickDialog(String text) {
        assertTrue(text, waitFor(() -> inDialog(text) != null, 10000));
        click(inDialog(text));
    }

    private static View inDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                View view = withText(dialog.getWindow().getDecorView(), text);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    public static boolean serverHas(String list, Predicate<JsonObject> match) {
        return waitFor(() -> {
            synchronized (server()) {
                for (JsonElement element : server().list(list)) {
                    if (match.test(element.getAsJsonObject())) {
                        return true;
                    }
                }
                return false;
            }
        }, 10000);
    }

    /** Runs the steps with the phone offline: it reports no network, and the back end can't be reached. */
    public static void offline(Runnable steps) {
        String address = UrlConstants.baseUrl;
        try {
            UrlConstants.baseUrl = "http://127.0.0.1:1/";
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(null);
            steps.run();
        } finally {
            UrlConstants.baseUrl = address;
            RetrofitClient.resetTTLockApi();
        }
    }

    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        android.widget.Toast latest = ShadowToast.getLatestToast();
        if (text == null && latest != null && latest.getView() != null) {
            text = String.join("", launcher.AppLauncher.shown(latest.getView()));
        }
        return text;
    }

    public static boolean toastSays(String text) {
        return waitFor(() -> text.equals(toast()), 10000);
    }
}
