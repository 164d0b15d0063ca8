package com.dalbenix.smartkeyphone.ui.ttlock;

import static launcher.AppLauncher.launch;
import static launcher.AppLauncher.launcherActivity;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.LoginActivity;
import com.dalbenix.smartkeyphone.adapter.IndexMenuAdapter;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.home.KeyFragment;
import com.dalbenix.smartkeyphone.ui.index.IndexMenuMoreFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.LockHomeFragment;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.messaging.AppSettings;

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

/** Reaching the smart-lock screens from the app's start, and reading what they and the stand-in show. */
final class TTLockScreens {

    static final String PASSWORD = "123456";
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private TTLockScreens() {
    }

    static BackendServer server() {
        try {
            return BackendServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A returning user who is logged out; the screens of the last test are closed. */
    static void loggedOut() {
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
    static MainActivity login(String phone) {
        Activity login = next(start(Robolectric.buildActivity(launcherActivity())), 5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        launcher.AppLauncher.idle();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        Activity main = next(login, 15000);
        assertTrue("login gave " + toast(), main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** Opens "我家门锁" from the home tab's menu: directly, or under "更多" (the full menu). */
    static LockHomeFragment lockHome(MainActivity main) {
        assertTrue(waitFor(() -> homeTab(main.getSupportFragmentManager()) != null, 10000));
        RecyclerView menu = homeTab(main.getSupportFragmentManager()).getView().findViewById(R.id.rv_index_menu);
        if (!tapMenu(menu, "我家门锁")) {
            assertTrue("更多", tapMenu(menu, "更多"));
            IndexMenuMoreFragment more = screen(main, IndexMenuMoreFragment.class);
            assertTrue("我家门锁", tapMenu(more.getView().findViewById(R.id.rv_index_menu_more), "我家门锁"));
        }
        return screen(main, LockHomeFragment.class);
    }

    private static boolean tapMenu(RecyclerView menu, String name) {
        assertTrue(waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 10000));
        IndexMenuAdapter adapter = (IndexMenuAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.getItem(i).getName())) {
                menu.scrollToPosition(i);
                launcher.AppLauncher.idle();
                menu.findViewHolderForAdapterPosition(i).itemView.performClick();
                launcher.AppLauncher.idle();
                return true;
            }
        }
        return false;
    }

    private static Fragment homeTab(android.support.v4.app.FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment instanceof KeyFragment ? fragment : homeTab(fragment.getChildFragmentManager());
            if (found != null && found.getView() != null) {
                return found;
            }
        }
        return null;
    }

    private static Activity start(ActivityController<? extends Activity> controller) {
        started.add(controller);
        return launch(controller);
    }

    private static Activity next(Activity from, long ms) {
        if (!waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, ms)) {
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

    /** The shown fragment of that class, searched through the fragment stack. */
    static <T extends Fragment> T screen(FragmentActivity main, Class<T> type) {
        waitFor(() -> find(main.getSupportFragmentManager().getFragments(), type) != null, 10000);
        T found = find(main.getSupportFragmentManager().getFragments(), type);
        assertNotNull(type.getSimpleName(), found);
        waitFor(() -> found.getView() != null && found.isResumed(), 5000);
        waitFor(() -> false, 300);
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The first shown view under root whose text is text. */
    static View withText(View root, String text) {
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

    /** Clicks the list row, or the nearest clickable view, that shows the text. */
    static void clickText(View root, String text) {
        assertTrue(text, waitFor(() -> withText(root, text) != null, 10000));
        View view = withText(root, text);
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> false, 300);
    }

    /** Clicks the view with that text in a shown dialog. */
    static void clickDialog(String text) {
        assertTrue(text, waitFor(() -> inDialogs(text) != null, 5000));
        inDialogs(text).performClick();
        waitFor(() -> false, 300);
    }

    /** Types into the smart-lock input dialog and confirms. */
    static void input(String text) {
        assertTrue(waitFor(() -> inputDialog() != null, 10000));
        View root = inputDialog();
        ((EditText) root.findViewById(R.id.et_dialog_input)).setText(text);
        root.findViewById(R.id.tv_positive).performClick();
        waitFor(() -> false, 300);
    }

    private static View inputDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.et_dialog_input) != null) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    private static View inDialogs(String text) {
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

    /** Waits until a row of the stand-in's list matches. */
    static boolean serverHas(String list, Predicate<JsonObject> match) {
        return waitFor(() -> {
            synchronized (server()) {
                for (JsonElement element : server().list(list)) {
                    if (match.test(element.getAsJsonObject())) {
                        return true;
                    }
                }
                return false;
            }
        }, 15000);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean toastSays(String text) {
        return waitFor(() -> text.equals(toast()), 10000);
    }
}
