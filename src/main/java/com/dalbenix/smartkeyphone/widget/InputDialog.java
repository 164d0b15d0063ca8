/*
 * Builds a full-width dialog pinned to the bottom with two pay-method rows and a cancel row. Each
 * pay row closes the sheet and then passes a fixed code string to the listener. build, builder and
 * create are the same call, and one of them must run before setCancelable or show, which use the
 * dialog it creates.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baideshi.community.R;

/**
 * Bottom sheet that asks how to pay an online bill: Alipay ("appAlipay") or WeChat
 * ("appTecentPay"). The chosen code goes to the listener after the sheet closes.
 */
public class InputDialog {

    private final Context context;
    private final OnInputListener listener;
    private Dialog dialog;

    public InputDialog(Context context, OnInputListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public InputDialog build() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input_pay_way_view, null);
        rootView.findViewById(R.id.tv_pay_way_alipay).setOnClickListener(v -> choose("appAlipay"));
        rootView.findViewById(R.id.tv_pay_way_wechat).setOnClickListener(v -> choose("appTecentPay"));
        // Cancel goes through dismiss, so no code reaches the listener.
        rootView.findViewById(R.id.tv_pay_way_cancel).setOnClickListener(v -> dismiss());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public InputDialog builder() {
        return build();
    }

    public InputDialog create() {
        return build();
    }

    public InputDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * The null check makes a dismiss before any build call do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The sheet is dismissed first, so the listener runs while it is already closing. With a null
     * listener, the pay rows only close the sheet.
     */
    private void choose(String payType) {
        dismiss();
        if (listener != null) {
            listener.onInput(payType);
        }
    }

    public interface OnInputListener {
        void onInput(String input);
    }
}
