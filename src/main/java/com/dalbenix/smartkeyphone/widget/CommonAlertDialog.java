/*
 * Builder-style alert with a title, a message, an optional close icon and two text buttons. create
 * must run first: it inflates and scales the layout, looks up the views and builds the Dialog, and
 * every setter and show use those fields. Button clicks go through small listener objects that
 * call back into onPositiveClicked, onNegativeClicked or onCloseClicked, and each of these ends by
 * dismissing the dialog.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ScreenAdapter;

public class CommonAlertDialog {
    private Dialog dialog;

    private TextView titleView;
    private TextView messageView;
    private TextView negativeView;
    private TextView positiveView;
    private ImageView closeView;

    private Context context;

    public CommonAlertDialog(Context context) {
        this.context = context;
    }

    public CommonAlertDialog showCloseButton() {
        // The close icon becomes visible and clickable only through this call.
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(AlertCloseClickListener.create(this));
        return this;
    }

    public CommonAlertDialog setMessage(String message) {
        messageView.setText(message);

        return this;
    }

    public CommonAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveView.setText(text);
        positiveView.setOnClickListener(AlertPositiveClickListener.create(this, listener));
        return this;
    }

    public CommonAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Runs the caller's listener first, with the clicked view, while the dialog is still showing;
     * a null listener just dismisses.
     */
    void onNegativeClicked(View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }

    public void dismiss() {
        // Does nothing if create has not built the Dialog yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

    public CommonAlertDialog create() {
        // Inflated with a null root, so the view gets no parent layout params until setContentView
        // below attaches it to the Dialog.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_common_alert_view, null);
        ScreenAdapter.scaleView(dialogView);

        titleView = ButterKnife.findById(dialogView, R.id.tv_dialog_title);
        messageView = ButterKnife.findById(dialogView, R.id.tv_dialog_message);
        negativeView = ButterKnife.findById(dialogView, R.id.tv_negative);
        positiveView = ButterKnife.findById(dialogView, R.id.tv_positive);

        closeView = ButterKnife.findById(dialogView, R.id.iv_dialog_close);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);

        return this;
    }

    public CommonAlertDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CommonAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeView.setText(text);
        negativeView.setOnClickListener(AlertNegativeClickListener.create(this, listener));

        return this;
    }

    public CommonAlertDialog setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }


    /**
     * Same order as the negative path: the listener runs if there is one, then the dialog is
     * dismissed.
     */
    void onPositiveClicked(View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }

    void onCloseClicked(View view) {
        dismiss();
    }
}
