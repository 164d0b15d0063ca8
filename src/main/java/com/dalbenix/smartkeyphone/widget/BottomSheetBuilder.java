/*
 * Builds a full-width dialog pinned to the bottom from a two-item layout, and each call returns
 * the same instance so calls chain. init inflates the view, wires the cancel row and creates the
 * dialog; builder only calls init. The setters and show use fields that init assigns, so init must
 * run before them. Each item listener is wrapped so the sheet is dismissed before the caller's
 * code runs.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baideshi.community.R;

/**
 * Bottom sheet with two choices (the community monitor sheet: LeChange first, EZVIZ second) and a
 * cancel row. A choice closes the sheet, then runs its listener.
 */
public class BottomSheetBuilder {

    private final Context context;
    private Dialog dialog;
    private TextView firstItem;
    private TextView secondItem;

    public BottomSheetBuilder(Context context) {
        this.context = context;
    }

    public BottomSheetBuilder init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_two_item_view, null);
        firstItem = (TextView) rootView.findViewById(R.id.tv_sheet_first);
        secondItem = (TextView) rootView.findViewById(R.id.tv_sheet_second);
        // Cancel only dismisses. The lambda reads the dialog field at tap time, and that field is
        // assigned a few lines below.
        rootView.findViewById(R.id.tv_sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            // If the dialog has no window, the sheet still shows but keeps the style's default
            // placement and size.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public BottomSheetBuilder builder() {
        return init();
    }

    public BottomSheetBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BottomSheetBuilder setFirstItemClickListener(View.OnClickListener listener) {
        firstItem.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        return this;
    }

    public BottomSheetBuilder setSecondItemClickListener(View.OnClickListener listener) {
        secondItem.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
