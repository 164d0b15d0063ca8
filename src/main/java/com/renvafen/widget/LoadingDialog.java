/*
 * Wraps a dialog that shows a spinner over one line of text. The dialog is built lazily on first
 * use through dialog(), so the setters and show can be called in any order. Calling init directly
 * builds a fresh dialog and message view, replacing the previous ones.
 */
package com.renvafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvafen.common.R;

/**
 * 加载中对话框：转圈加一行文字
 */
public class LoadingDialog {

    private final Context context;
    private Dialog dialog;
    private TextView messageView;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public LoadingDialog init() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 20 dp to pixels for the padding; half of it becomes the corner radius.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setText(R.string.loading_dialog_message);
        layout.addView(messageView);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // Clearing the window background leaves only the rounded layout visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return this;
    }

    private Dialog dialog() {
        if (dialog == null) init();
        return dialog;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        dialog().setCancelable(cancelable);
        return this;
    }

    public LoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog().setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** 空文字时显示默认的“加载中” */
    public LoadingDialog setMessage(String message) {
        // Builds the dialog if needed so that messageView exists before it is written.
        dialog();
        if (TextUtils.isEmpty(message)) {
            messageView.setText(R.string.loading_dialog_message);
        } else {
            messageView.setText(message);
        }
        return this;
    }

    public String getMessage() {
        // Null until the dialog has been built.
        return messageView == null ? null : messageView.getText().toString();
    }

    public void show() {
        dialog().show();
    }

    public void show(String message) {
        setMessage(message).show();
    }

    public void showLoading(String message) {
        show(message);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Dismissing is skipped when nothing is showing, including before the dialog exists.
        if (isShowing()) dialog.dismiss();
    }

    /**
     * hide, hideLoading and dismissLoading only forward to dismiss.
     */
    public void hide() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }
}
