package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part of starting the app: starts the back-end stand-in, lets Robolectric build the
 * app from the manifest (YDJApplication2, which runs YDJApplication.onCreate), launches the
 * launcher activity and follows the activities it starts, printing each screen and what it
 * shows. On the guide it presses the start button; on the login screen it types the phone and
 * password given as -Dphone= and -Dpassword= and presses login; on the main screen it opens each
 * tab and prints it.
 * Run: mvn -q test -Dtest=AppLauncher -Dphone=13800000001 -Dpassword=123456
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void run() {
        Activity screen = launch(Robolectric.buildActivity(launcherActivity()));
        while (screen != null) {
            print(screen);
            if (screen.findViewById(R.id.vp_guide) != null) {
                ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_guide);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                idle();
                screen.findViewById(R.id.iv_app_start).performClick();
            } else if (screen.findViewById(R.id.ll_main_tab_bar) != null) {
                printTabs(screen);
                return;
            } else if (screen.findViewById(R.id.bt_login) != null) {
                ((EditText) screen.findViewById(R.id.et_login_phone)).setText(System.getProperty("phone", ""));
                ((EditText) screen.findViewById(R.id.et_login_password)).setText(System.getProperty("password", ""));
                screen.findViewById(R.id.bt_login).performClick();
            }
            Activity next = next(screen, 15000);
            if (next == null && ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            screen = next;
        }
    }

    /** Opens each tab of the main screen in turn and prints what it shows once its data came. */
    public static void printTabs(Activity screen) {
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_main_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            waitFor(() -> false, 2000);
            System.out.println("  -- tab " + String.join("", shown(bar.getChildAt(i))));
            System.out.println("  " + String.join(" | ", shown(screen.findViewById(R.id.fl_main_tab_content))));
        }
    }

    /** The activity of the manifest's launcher intent. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> launcherActivity() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        String name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates, starts and resumes the activity and lets its queued work run. */
    public static Activity launch(org.robolectric.android.controller.ActivityController<? extends Activity> controller) {
        Activity activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Waits up to ms for the activity to start another one, then launches that one; null if none. */
    public static Activity next(Activity from, long ms) {
        if (!waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, ms)) {
            return null;
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(Robolectric.buildActivity(type, intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is queued on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (requests answer on other threads) or ms pass. */
    public static boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Prints the screen's name and the texts and list sizes it shows. */
    public static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println("  " + String.join(" | ", shown(screen.getWindow().getDecorView())));
    }

    /** The texts of the shown text views and the row counts of the shown lists under root. */
    public static List<String> shown(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            texts.add("[" + ((AbsListView) view).getAdapter().getCount() + " rows]");
        } else if (view instanceof android.support.v7.widget.RecyclerView
                && ((android.support.v7.widget.RecyclerView) view).getAdapter() != null) {
            texts.add("[" + ((android.support.v7.widget.RecyclerView) view).getAdapter().getItemCount() + " items]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
