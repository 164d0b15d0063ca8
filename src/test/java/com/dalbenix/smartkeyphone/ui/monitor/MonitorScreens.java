package com.dalbenix.smartkeyphone.ui.monitor;

import static launcher.AppLauncher.launch;
import static launcher.AppLauncher.launcherActivity;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.LoginActivity;
import com.dalbenix.smartkeyphone.ui.MainActivity;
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

/** Reaching the monitoring screens from the app's start, and reading what they and the stand-ins show. */
public final class MonitorScreens {

    private MonitorScreens() {
    }

    public static BackendServer server() {
        try {
            return BackendServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Closes the earlier test's screens and logs out, as a fresh install that has seen the guide. */
    private static void loggedOut() {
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
    public static FragmentActivity login(String phone) {
        loggedOut();
        Activity login = next(start(Robolectric.buildActivity(launcherActivity())));
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        Activity main = next(login);
        assertTrue("login gave " + ShadowToast.getTextOfLatestToast(), main instanceof MainActivity);
        return (FragmentActivity) main;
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

    public static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> false, 300);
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

    /** Whether the latest toast says text, within 10 s. */
    public static boolean toastSays(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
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
}
