/*
 * Opens each of the app's own dialogs on a bare Activity and checks its layout and its callbacks.
 * ShadowDialog.getLatestDialog() finds the dialog last shown, and shown() also asserts it is on
 * screen. The pay-way dialog and the bottom sheet are checked for what they hand their caller and
 * for closing. The others are checked only for opening, with a view's text or visibility read
 * where it matters.
 */
package com.dalbenix.smartkeyphone.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baideshi.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The app's dialogs open with their layouts, and their choices reach the caller. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit makes a new test instance per method, so each test gets a freshly set-up activity to
     * host its dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void payWayChoiceGivesItsCodeAndCloses() {
        List<String> chosen = new ArrayList<>();
        // The listener is chosen::add, so each code the dialog reports lands in the list in order.
        new InputDialog(activity, chosen::add).create().setCancelable(false).show();
        Dialog dialog = shown();

        dialog.findViewById(R.id.tv_pay_way_wechat).performClick();

        // One tap yields exactly one code, and the dialog closes by itself.
        assertEquals(List.of("appTecentPay"), chosen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomSheetClosesBeforeItsChoiceRuns() {
        List<String> events = new ArrayList<>();
        new BottomSheetBuilder(activity).init().setCancelable(false)
                .setFirstItemClickListener(v -> events.add("first " + ShadowDialog.getLatestDialog().isShowing()))
                .setSecondItemClickListener(v -> events.add("second"))
                .show();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.tv_sheet_first).performClick();

        // The second item's listener never fires, so a click on one item reaches only its own
        // listener.
        assertEquals(List.of("first false"), events);
    }

    @Test
    public void presentDialogsOpenWithTheirViews() {
        new CommonAlertDialog(activity).create().setTitle("提示").setMessage("确定退出吗?").show();
        assertEquals("确定退出吗?", ((TextView) shown().findViewById(R.id.tv_dialog_message)).getText().toString());

        new VerificationDialog(activity).create().show();
        // The countdown text is set by posted work on the main looper, so the looper is run before
        // the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String countdown = ((TextView) shown().findViewById(R.id.tv_code_countdown)).getText().toString();
        // The countdown must read a whole number of seconds followed by the fixed suffix, whatever
        // number it has reached.
        assertTrue(countdown, countdown.matches("\\d+秒后可重新发送"));

        new ShareDialog(activity, null, false).create().show();
        // With null and false the in-app share target is hidden but keeps its space: INVISIBLE,
        // not GONE.
        assertEquals(View.INVISIBLE, shown().findViewById(R.id.cv_app_share_YunJuBao).getVisibility());

        new SignSuccessDialog(activity).build().show();
        new PasswordDialog(activity).create().setTitle("钱包支付").show();
        new BackTipDialog(activity).create().show();
        new KeyAddCheckDialog(activity).create().show();
        // Fully qualified because a different InputDialog in this package is used above; only this
        // last dialog's title is read back.
        new com.dalbenix.smartkeyphone.widget.ttlock.InputDialog(activity).builder().setTitle("设置密码").setMaxLength(6).show();
        assertEquals("设置密码", ((TextView) shown().findViewById(R.id.tv_dialog_title)).getText().toString());
    }
}
