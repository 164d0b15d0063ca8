package com.dalbenix.smartkeyphone.ui.person;

import static launcher.AppLauncher.launch;
import static launcher.AppLauncher.launcherActivity;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.google.gson.JsonObject;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.fragmentation.BaseFragment;
import com.dalbenix.smartkeyphone.ui.LoginActivity;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.dalbenix.smartkeyphone.ui.home.PersonFragment;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The user's part for the Me and settings jobs: the parcel tests' helpers, with its own login, logout and screen reading. */
public final class PersonScreens extends DeliveryScreens {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private PersonScreens() {
    }

    /**
     * A returning user who is logged out, on a device the accounts already know. The screens of
     * earlier tests in this JVM are never destroyed, so the static event bus and click debouncer
     * they leave behind are reset first: an old main screen must not receive this test's
     * StartBrotherEvent.
     */
    public static void loggedOut() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field click = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            click.setAccessible(true);
            click.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        java.util.concurrent.CountDownLatch chatLogout = new java.util.concurrent.CountDownLatch(1);
        com.hyphenate.chat.EMClient.getInstance().logout(true, new com.hyphenate.EMCallBack() {
            @Override
            public void onSuccess() {
                chatLogout.countDown();
            }

            @Override
            public void onError(int code, String error) {
                chatLogout.countDown();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        try {
            chatLogout.await(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        AppSettings.getInstance().setFirstRun(false);
        AppSettings.getInstance().setAutoLogin(false);
        UserDataManager.clearCurrentUser();
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setDeviceId("device-1");
    }

    /** The login screen, reached from the launcher. */
    public static Activity loginScreen() {
        Activity login = next(launch(Robolectric.buildActivity(launcherActivity())), 5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return login;
    }

    public static Activity login(String phone, String password) {
        Activity login = loginScreen();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        Activity main = next(login, 15000);
        assertTrue("login gave " + toast(), main instanceof MainActivity);
        return main;
    }

    /** Logs in and opens the Me tab. */
    public static Activity mine(String phone, String password) {
        Activity main = login(phone, password);
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll_main_tab_bar);
        bar.getChildAt(4).performClick();
        waitFor(() -> false, 1500);
        return main;
    }

    /** Taps the second right image of a title bar (the Me tab's settings icon, the QR menu). */
    public static void tapTitleImage2(View titleBar) {
        ((ViewGroup) ((ViewGroup) titleBar).getChildAt(3)).getChildAt(0).performClick();
        launcher.AppLauncher.idle();
    }

    /** Logs in and opens the settings from the Me tab's title bar. */
    public static Activity settings(String phone, String password) {
        Activity main = mine(phone, password);
        tapTitleImage2(mineView(main).findViewById(R.id.title_bar));
        return main;
    }

    /** The Me tab's view. */
    public static View mineView(Activity main) {
        Fragment mine = find(((FragmentActivity) main).getSupportFragmentManager(), PersonFragment.class);
        assertNotNull("no Me tab", mine);
        return mine.getView();
    }

    /** Taps a row of the Me tab. */
    public static void tapMine(Activity main, int id) {
        mineView(main).findViewById(id).performClick();
        launcher.AppLauncher.idle();
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            Fragment inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until the top screen of the activity is of that type and returns it. */
    public static <T extends BaseFragment> T screen(Activity activity, Class<T> type) {
        boolean shown = waitFor(() -> type.isInstance(top(activity)), 8000);
        assertTrue("top is " + top(activity) + " of " + ((FragmentActivity) activity).getSupportFragmentManager().getFragments()
                + " finishing " + activity.isFinishing() + " toast " + toast(), shown);
        return type.cast(top(activity));
    }

    public static BaseFragment top(Activity activity) {
        return ((BaseActivity) activity).getTopFragment();
    }

    public static void type(BaseFragment screen, int id, String text) {
        ((EditText) screen.getView().findViewById(id)).setText(text);
        launcher.AppLauncher.idle();
    }

    public static void click(BaseFragment screen, int id) {
        screen.getView().findViewById(id).performClick();
        launcher.AppLauncher.idle();
    }

    public static String text(BaseFragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** Waits until the screen shows the text (its data came). */
    public static boolean shows(BaseFragment screen, String text) {
        return waitFor(() -> screen.getView() != null && shown(screen.getView()).contains(text), 10000);
    }

    /** The server answers on its own threads under its lock; tests read its state under it too. */
    public static String smsCode(String phone) {
        synchronized (server()) {
            JsonObject sms = server().find("smsCodes", "phone", phone);
            return sms == null ? null : sms.get("code").getAsString();
        }
    }

    public static JsonObject user(String userId) {
        synchronized (server()) {
            return server().find("users", "tUserId", userId);
        }
    }

    public static Dialog dialogWithText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null
                    && shown(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    public static void click(Dialog dialog, String text) {
        assertNotNull(text, dialog);
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        launcher.AppLauncher.idle();
    }

    /** Long-presses the row of the list that shows rowText and picks entry in the context menu it opens. */
    public static void contextMenu(ViewGroup list, String rowText, String entry) {
        assertTrue(rowText, waitFor(() -> withText(list, rowText) != null, 10000));
        View row = withText(list, rowText);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertTrue("no context menu", row.performLongClick());
        assertTrue(entry, waitFor(() -> dialogWithText(entry) instanceof android.app.AlertDialog, 10000));
        tapRow(((android.app.AlertDialog) dialogWithText(entry)).getListView(), entry);
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
