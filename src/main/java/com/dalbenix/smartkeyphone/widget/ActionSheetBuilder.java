/*
 * Builds a bottom-anchored dialog in steps. init inflates the layout, wires its cancel item and
 * creates the dialog, so it must run before setFirstOption, setSecondOption or show, which all use
 * rootView or dialog. Every method except show returns this for chaining.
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
 * Bottom sheet of the parcels hub's "send a parcel": drop it off yourself (first option) or have
 * a courier pick it up (second option). Either choice closes the sheet before its listener runs.
 */
public class ActionSheetBuilder {

    private final Context context;
    private Dialog dialog;
    private View rootView;

    public ActionSheetBuilder(Context context) {
        this.context = context;
    }

    public ActionSheetBuilder init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet_send_parcel_view, null);
        // The lambda reads dialog only when clicked, so assigning it on the next line is early
        // enough.
        rootView.findViewById(R.id.tv_action_sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        // getWindow can return null, and then the bottom gravity and full-width layout are
        // skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetBuilder setFirstOption(View.OnClickListener listener) {
        return setOption(R.id.tv_action_sheet_first, listener);
    }

    public ActionSheetBuilder setSecondOption(View.OnClickListener listener) {
        return setOption(R.id.tv_action_sheet_second, listener);
    }

    private ActionSheetBuilder setOption(int id, View.OnClickListener listener) {
        rootView.findViewById(id).setOnClickListener(v -> {
            // The sheet is closed before the listener runs. Setting the same option twice replaces
            // the earlier listener.
            dialog.dismiss();
            listener.onClick(v);
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
