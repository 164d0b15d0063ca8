/*
 * A bottom-anchored option sheet built in code. builder creates the dialog and its fixed parts,
 * the setters change the title and behaviour, addSheetItem queues options, and show turns the
 * queue into rows. Items live in a list on this object, so they survive a rebuild. The title, the
 * cancelable flags and the dialog itself belong to whichever dialog builder made last, so calling
 * builder or one of its aliases after the setters drops those settings. The setters create the
 * dialog lazily if it does not exist yet.
 */
package com.renvafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvafen.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表：可选标题，若干选项，最后一个“取消”
 */
public class ActionSheetDialog {

    /**
     * Each colour maps to the colour resource used for an item's text.
     */
    public enum SheetItemColor {
        Blue(R.color.sheet_item_blue), Red(R.color.sheet_item_red);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }

        public int getColorRes() {
            return colorRes;
        }
    }

    /** which：选项序号，从 1 开始 */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface OnSheetCancelListener {
        void onCancel();
    }

    /**
     * One queued option. Its colour is never null, because addSheetItem substitutes Blue.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;
    private TextView titleView;
    private final List<SheetItem> items = new ArrayList<>();
    private OnSheetCancelListener cancelListener;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root's divider colour shows through the 1-pixel gaps between item rows and the gap
        // above cancel, which draws the separators.
        root.setBackgroundResource(R.color.widget_divider);

        // The title row starts hidden, with placeholder text, until setTitle or setTitleShow turns
        // it on.
        titleView = newRow(context.getString(R.string.dialog_default_title), R.color.widget_text_gray);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemLayout);

        TextView cancel = newRow(context.getString(R.string.dialog_cancel), R.color.widget_text_dark);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel, not dismiss, is used so that the cancel listener below fires. Item taps
                // dismiss instead and do not reach that listener.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // The listener field is read at cancel time, so setOnCancelListener works whether
                // it is called before or after builder.
                if (cancelListener != null) cancelListener.onCancel();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the sheet span
            // the bottom edge of the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog init() {
        return builder();
    }

    public ActionSheetDialog setup() {
        return builder();
    }

    public ActionSheetDialog setTitleEnabled() {
        return builder();
    }

    private int dp(int value) {
        // The result is truncated toward zero; at density 2.75, dp(48) is 132 pixels.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private TextView newRow(String text, int colorRes) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setTextColor(context.getResources().getColor(colorRes));
        row.setBackgroundResource(R.color.widget_dialog_bg);
        // Rows are at least 48dp tall, and the text size is in sp so it follows the user's font
        // scale.
        row.setMinHeight(dp(48));
        return row;
    }

    private Dialog dialog() {
        // The dialog is built lazily on first use, so setters work without an explicit builder
        // call.
        if (dialog == null) builder();
        return dialog;
    }

    public ActionSheetDialog setTitle(String title) {
        dialog();
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setTitleShow(boolean show) {
        dialog();
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog().setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog().setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setOnCancelListener(OnSheetCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        // Items are only queued here; their rows appear on the next show.
        items.add(new SheetItem(name, color == null ? SheetItemColor.Blue : color, listener));
        return this;
    }

    public void show() {
        dialog();
        // Rows are rebuilt from the list on every show. Calling show twice does not duplicate
        // them, and items added between shows do appear.
        itemLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final SheetItem item = items.get(i);
            // Numbering starts at 1: the first item added reports which = 1.
            final int which = i + 1;
            TextView row = newRow(item.name, item.color.getColorRes());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 1;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the item's listener runs.
                    dialog.dismiss();
                    if (item.listener != null) item.listener.onClick(which);
                }
            });
            itemLayout.addView(row, params);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
