package com.dalbenix.smartkeyphone.ui.ttlock;

import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.adapter.IndexMenuAdapter;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.dalbenix.smartkeyphone.ui.home.KeyFragment;
import com.dalbenix.smartkeyphone.ui.index.IndexMenuMoreFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.FoundDeviceFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.LockHomeFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.LockManageFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

/**
 * Reaching the smart-lock screens from the app's start, and reading what they and the stand-in show:
 * the parcel tests' helpers, with the lock screens' own steps, a dialog click on the text's own view
 * and a toast reader of plain toasts only.
 */
final class TTLockScreens extends DeliveryScreens {

    static final String PASSWORD = "123456";
    static final String ADMIN_PHONE = "13800000001";
    static final String LOCK = "我家大门";

    private TTLockScreens() {
    }

    /** Opens "我家门锁" from the home tab's menu: directly, or under "更多" (the full menu). */
    static LockHomeFragment lockHome(MainActivity main) {
        assertTrue(waitFor(() -> homeTab(main.getSupportFragmentManager()) != null, 10000));
        RecyclerView menu = homeTab(main.getSupportFragmentManager()).getView().findViewById(R.id.rv_index_menu);
        if (!tapMenu(menu, "我家门锁", 0)) {
            // the "more" entry, which the saved menu shows under the smart-home label
            assertTrue("更多", tapMenu(menu, null, R.drawable.list_index_menu_more));
            IndexMenuMoreFragment more = screen(main, IndexMenuMoreFragment.class);
            assertTrue("我家门锁", tapMenu(more.getView().findViewById(R.id.rv_index_menu_more), "我家门锁", 0));
        }
        return screen(main, LockHomeFragment.class);
    }

    private static boolean tapMenu(RecyclerView menu, String name, int image) {
        assertTrue(waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 10000));
        IndexMenuAdapter adapter = (IndexMenuAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name != null ? name.equals(adapter.getItem(i).getName()) : adapter.getItem(i).getImage() == image) {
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

    /** Logs out from the Me tab's 安全退出 and waits until the main screen has finished. */
    static void logout(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.ll_main_tab_bar)).getChildAt(4).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.setting_logout_layout) != null, 10000));
        main.findViewById(R.id.setting_logout_layout).performClick();
        clickDialog(main.getString(R.string.setting_person_logout));
        assertTrue(waitFor(main::isFinishing, 10000));
        // Android destroys the finished screens; the host does it here.
        loggedOut();
    }

    /** Whether cover is shown over the whole of content, drawn after it in their frame. */
    static boolean covers(View cover, View content) {
        int[] at = new int[2];
        int[] under = new int[2];
        cover.getLocationOnScreen(at);
        content.getLocationOnScreen(under);
        ViewGroup frame = (ViewGroup) cover.getParent();
        return cover.isShown() && content.getHeight() > 0 && frame == content.getParent()
                && frame.indexOfChild(cover) > frame.indexOfChild(content)
                && at[0] <= under[0] && at[1] <= under[1] && at[0] + cover.getWidth() >= under[0] + content.getWidth()
                && at[1] + cover.getHeight() >= under[1] + content.getHeight();
    }

    /** The lock service registers the user; a lock found by scan is added under a typed name. */
    static LockHomeFragment homeWithLock(MainActivity main) {
        LockHomeFragment home = lockHome(main);
        assertTrue(serverHas("ttlockUsers", u -> u.get("username").getAsString().equals("yjb_" + ADMIN_PHONE)));
        if (!has("ttlockLocks", l -> LOCK.equals(l.get("lockAlias").getAsString()))) {
            clickText(home.getView(), "添加门锁");
            FoundDeviceFragment found = screen(main, FoundDeviceFragment.class);
            assertTrue(waitFor(() -> withText(found.getView(), "M201_5F4E3D") != null, 10000));
            clickText(found.getView(), "添加");
            input(LOCK);
            assertTrue(serverHas("ttlockLocks", l -> LOCK.equals(l.get("lockAlias").getAsString())
                    && "5F:4E:3D:2C:1B:0A".equals(l.get("lockMac").getAsString())));
        }
        assertTrue(waitFor(() -> withText(home.getView(), LOCK) != null, 15000));
        return home;
    }

    /** The lock's screen, reached by tapping its key on the lock home. */
    static LockManageFragment openLock(MainActivity main) {
        clickText(homeWithLock(main).getView(), LOCK);
        return screen(main, LockManageFragment.class);
    }

    /** Taps the entry of the lock screen's grid with that title, scrolled into view. */
    static void tapGrid(LockManageFragment lock, String title) {
        RecyclerView grid = lock.getView().findViewById(R.id.rv_lock_manage);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0, 10000));
        com.dalbenix.smartkeyphone.adapter.LockManageAdapter entries = (com.dalbenix.smartkeyphone.adapter.LockManageAdapter) grid.getAdapter();
        for (int i = 0; i < entries.getItemCount(); i++) {
            if (title.equals(entries.getItem(i).getTitle())) {
                grid.scrollToPosition(i);
                launcher.AppLauncher.idle();
            }
        }
        clickText(grid, title);
    }

    static int lockId() {
        synchronized (server()) {
            return server().find("ttlockLocks", "lockAlias", LOCK).get("lockId").getAsInt();
        }
    }

    /** Whether a row of the stand-in's list matches now. */
    static boolean has(String list, Predicate<JsonObject> match) {
        synchronized (server()) {
            for (JsonElement e : server().list(list)) {
                if (match.test(e.getAsJsonObject())) return true;
            }
            return false;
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

    /** Clicks the view with that text in a shown dialog: that view itself, not a clickable parent. */
    public static void clickDialog(String text) {
        assertTrue(text, waitFor(() -> inDialogs(text) != null, 10000));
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

    /** Picks a time in the shown time picker, that many years ahead of now, and confirms. */
    static void pickTime(int yearsAhead) {
        assertTrue(waitFor(() -> shownDialogWith(android.widget.NumberPicker.class) != null, 10000));
        Dialog dialog = shownDialogWith(android.widget.NumberPicker.class);
        android.widget.NumberPicker year = first(dialog.getWindow().getDecorView(), android.widget.NumberPicker.class);
        try {
            java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            turn.invoke(year, year.getValue() + yearsAhead, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> false, 300);
    }

    private static Dialog shownDialogWith(Class<? extends View> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && first(dialog.getWindow().getDecorView(), type) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the title bar's right-hand icon (the "+" of the lock screens). */
    static void tapTitleIcon(Fragment screen) {
        View bar = screen.getView().findViewById(R.id.title_bar);
        try {
            java.lang.reflect.Field icon = bar.getClass().getDeclaredField("rightImage2");
            icon.setAccessible(true);
            ((View) icon.get(bar)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        waitFor(() -> false, 300);
    }

    /** Taps the title bar's right-hand text. */
    static void tapTitleText(Fragment screen) {
        View bar = screen.getView().findViewById(R.id.title_bar);
        ((com.renvafen.widget.AppTitleBar) bar).getRightTitle().performClick();
        waitFor(() -> false, 300);
    }

    /** Clicks the entry with that text in the popup window shown last. */
    static void clickPopup(String text) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("popup", popup);
        clickText(popup.getContentView(), text);
    }

    /** Long-presses the list row that shows rowText and picks the context-menu entry. */
    static void contextMenu(View root, String rowText, String entry) {
        assertTrue(rowText, waitFor(() -> withText(root, rowText) != null, 10000));
        View row = withText(root, rowText);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        assertTrue(entry, waitFor(() -> inDialogs(entry) != null, 10000));
        View item = inDialogs(entry);
        while (!(item.getParent() instanceof android.widget.AdapterView)) {
            item = (View) item.getParent();
        }
        android.widget.AdapterView<?> menu = (android.widget.AdapterView<?>) item.getParent();
        int position = menu.getPositionForView(item);
        menu.performItemClick(item, position, menu.getItemIdAtPosition(position));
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

    static View inDialogs(String text) {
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

    /** The text of the latest plain toast (null for a toast with its own view). */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest plain toast says text (through this class's toast()). */
    public static boolean toastSays(String text) {
        return waitFor(() -> text.equals(toast()), 10000);
    }
}
