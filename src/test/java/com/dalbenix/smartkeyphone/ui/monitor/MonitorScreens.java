package com.dalbenix.smartkeyphone.ui.monitor;

import static launcher.AppLauncher.launch;
import static launcher.AppLauncher.launcherActivity;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvafen.fragmentation.BaseFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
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

    /** From the launcher (through the login screen when it shows) to the main screen. */
    public static FragmentActivity login(String phone) {
        Activity screen = launch(Robolectric.buildActivity(launcherActivity()));
        while (screen != null && screen.findViewById(R.id.ll_main_tab_bar) == null) {
            if (screen.findViewById(R.id.bt_login) != null) {
                ((EditText) screen.findViewById(R.id.et_login_phone)).setText(phone);
                ((EditText) screen.findViewById(R.id.et_login_password)).setText("123456");
                screen.findViewById(R.id.bt_login).performClick();
            }
            screen = next(screen, 15000);
        }
        assertNotNull("no main screen", screen);
        return (FragmentActivity) screen;
    }

    /**
     * Opens a monitoring home from the home tab's "小区监控" menu: its sheet's first item
     * (tv_sheet_first) is Lechange, the second (tv_sheet_second) EZVIZ.
     */
    public static <T extends BaseFragment> T fromMonitorSheet(FragmentActivity main, int sheetItem, Class<T> screen) {
        View root = main.getWindow().getDecorView();
        assertTrue("小区监控", waitFor(() -> withText(root, "小区监控") != null, 15000));
        click(withText(root, "小区监控"));
        assertTrue(waitFor(() -> inDialog(sheetItem) != null, 5000));
        click(inDialog(sheetItem));
        return top(main, screen);
    }

    private static View inDialog(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && dialog.getWindow().getDecorView().findViewById(id) != null) {
                return dialog.getWindow().getDecorView().findViewById(id);
            }
        }
        return null;
    }

    /** The top screen once it is of that class. */
    public static <T extends BaseFragment> T top(FragmentActivity main, Class<T> type) {
        assertTrue(type.getSimpleName(), waitFor(() -> type.isInstance(topOf(main)) && topOf(main).getView() != null, 5000));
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
}
