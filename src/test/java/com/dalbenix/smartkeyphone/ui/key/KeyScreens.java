package com.dalbenix.smartkeyphone.ui.key;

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
import android.widget.AdapterView;
import android.widget.EditText;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.LoginActivity;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.fragmentation.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reaching the key screens from the app's start, and reading what they and the stand-in show:
 * the parcel tests' helpers, with the key screens' own login, opening, finding and clicking.
 */
final class KeyScreens extends DeliveryScreens {

    static final String PASSWORD = "123456";

    private KeyScreens() {
    }

    /** The activities a test started; the next test's start closes them. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> started
            = new java.util.ArrayList<>();

    /** A returning user who is logged out, on a device with a fixed id; earlier screens are closed. */
    public static void loggedOut() {
        // delayed work that the earlier test's screens posted (the gate cards' highlight) runs while they are alive
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (org.robolectric.android.controller.ActivityController<? extends Activity> controller : started) {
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
        return login(phone, PASSWORD);
    }

    static MainActivity login(String phone, String password) {
        Activity login = next(start(Robolectric.buildActivity(launcherActivity())), 5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        launcher.AppLauncher.idle();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        Activity main = next(login, 15000);
        assertTrue("login gave " + toast() + " on "
                + launcher.AppLauncher.shown(login.getWindow().getDecorView()), main instanceof MainActivity);
        return (MainActivity) main;
    }

    private static Activity start(org.robolectric.android.controller.ActivityController<? extends Activity> controller) {
        started.add(controller);
        return launch(controller);
    }

    /** Waits up to ms for the activity to start another one, then starts that one; null if none. */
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

    /** Opens a screen the way the app's menus do, and waits until it shows. */
    static <T extends BaseFragment> T open(MainActivity main, T fragment) {
        EventBus.getDefault().post(new StartBrotherEvent(fragment));
        assertTrue(waitFor(() -> fragment.isResumed() && fragment.getView() != null, 10000));
        waitFor(() -> false, 500);
        return fragment;
    }

    /** The shown fragment of that class, searched through the fragment stack. */
    static <T extends Fragment> T screen(FragmentActivity main, Class<T> type) {
        waitFor(() -> find(main.getSupportFragmentManager().getFragments(), type) != null, 5000);
        T found = find(main.getSupportFragmentManager().getFragments(), type);
        assertNotNull(type.getSimpleName(), found);
        waitFor(() -> found.getView() != null, 10000);
        return found;
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Clicks the list row (or the view itself) that shows the text. */
    public static void clickText(View root, String text) {
        assertTrue(text, waitFor(() -> withText(root, text) != null, 10000));
        View view = withText(root, text);
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)
                && !(view.getParent() instanceof AdapterView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        waitFor(() -> false, 300);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks the button with that text in a shown dialog. */
    public static void clickDialog(String text) {
        assertTrue(text, waitFor(() -> dialogButton(text) != null, 10000));
        dialogButton(text).performClick();
        waitFor(() -> false, 300);
    }

    private static View dialogButton(String text) {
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

    static JsonObject find(String list, String key, String value) {
        synchronized (server()) {
            return server().find(list, key, value);
        }
    }
}
