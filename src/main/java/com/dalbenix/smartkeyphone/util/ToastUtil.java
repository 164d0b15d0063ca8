/*
 * Shows short, centered toasts with custom failure and success layouts. Each kind keeps one Toast
 * and its text view in static fields, built from the application context on first use. Later calls
 * only change the text and show the same toast again, and a null message is ignored.
 */
package com.dalbenix.smartkeyphone.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ScreenAdapter;

public class ToastUtil extends ActivityHelper {

    private static Toast failureToast;
    private static Toast successToast;
    private static TextView failureText,successText;

    public static void showFailure(Context context, String msg) {
        if (msg == null)
            return;
        if (failureToast == null) {
            // The layout is inflated once and scaled by ScreenAdapter before it is attached.
            // Because it is built from the application context, the cached toast holds no
            // activity.
            View failureView = ActivityHelper.inflate(context.getApplicationContext(), com.baideshi.community.R.layout.layout_custom_failure_toast_view);
            ScreenAdapter.scaleView(failureView);
            failureToast = new Toast(context.getApplicationContext());
            failureToast.setView(failureView);
            failureToast.setDuration(Toast.LENGTH_SHORT);
            failureToast.setGravity(Gravity.CENTER, 0, 0);
            failureText = (TextView) failureView.findViewById(com.baideshi.community.R.id.tv_toast);
        }
        failureText.setText(msg);
        failureToast.show();
    }

    public static void showSuccess(Context context, String msg) {
        if (msg == null)
            return;
        if (successToast == null) {
            // Built the same way as the failure toast, from its own layout, whose text view also
            // has the id tv_toast.
            View successView = ActivityHelper.inflate(context.getApplicationContext(), com.baideshi.community.R.layout.layout_custom_success_toast_view);
            ScreenAdapter.scaleView(successView);
            successToast = new Toast(context.getApplicationContext());
            successToast.setView(successView);
            successToast.setDuration(Toast.LENGTH_SHORT);
            successToast.setGravity(Gravity.CENTER, 0, 0);
            successText = (TextView) successView.findViewById(com.baideshi.community.R.id.tv_toast);
        }
        successText.setText(msg);
        successToast.show();
    }
}
