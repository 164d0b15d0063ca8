/*
 * Builds and shows a modal dialog from a fixed layout whose OK button only dismisses it. Call
 * create() first: it inflates and scales the layout, wires the button through OkClickListener and
 * builds the Dialog that show() and the chained setters all use.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ScreenAdapter;

public class BackTipDialog {

    private Context context;
    private Dialog dialog;

    public BackTipDialog(Context ctx) {
        this.context = ctx;
    }

    public BackTipDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public BackTipDialog create() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_order_back_tip_view, null);
        ScreenAdapter.scaleView(layout);
        ButterKnife.findById(layout, R.id.bt_ok).setOnClickListener(OkClickListener.create(this));
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(layout);

        return this;
    }

    /**
     * Reached through OkClickListener from the bt_ok button; closing the dialog is its only
     * effect.
     */
    void onOkClicked(View view) {
        dialog.dismiss();
    }

    public BackTipDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
