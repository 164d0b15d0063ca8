/*
 * Shows a two-button dialog and closes it before running whichever button listener the caller set.
 * build() inflates the layout, finds both buttons and creates the dialog. It must run before
 * setLeftClickListener(), setRightClickListener(), setCancelableOutside() or show(), which all use
 * fields assigned there. Both button setters wrap the caller's listener with
 * SignSuccessClickListener.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ScreenAdapter;

/**
 * 签收成功弹框
 */
public class SignSuccessDialog {

    private Context context;

    private Dialog dialog;

    private TextView leftButton;
    private TextView rightButton;

    public SignSuccessDialog(Context context) {
        this.context = context;
    }

    public SignSuccessDialog setRightClickListener(final View.OnClickListener rightListener) {
        rightButton.setOnClickListener(SignSuccessClickListener.create(this, rightListener));
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses first, so the listener runs with the dialog already closing; the listener must be
     * non-null.
     */
    void dismissAndRunRight(View.OnClickListener rightListener, View view) {
        dismiss();
        rightListener.onClick(view);
    }

    public void show() {
        dialog.show();
    }

    public SignSuccessDialog build() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_success_view, null);
        ScreenAdapter.scaleView(rootView);

        leftButton = ButterKnife.findById(rootView, R.id.tv_sign_success_left);
        rightButton = ButterKnife.findById(rootView, R.id.tv_sign_success_right);

        // No window gravity or size is set here, so placement comes from the dialog's style.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(rootView);
        return this;
    }

    public SignSuccessDialog setLeftClickListener(final View.OnClickListener leftListener) {
        leftButton.setOnClickListener(SignSuccessClickListener.create(this, leftListener));
        return this;
    }

    public SignSuccessDialog setCancelableOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    void dismissAndRunLeft(View.OnClickListener leftListener, View view) {
        dismiss();
        leftListener.onClick(view);
    }
}
