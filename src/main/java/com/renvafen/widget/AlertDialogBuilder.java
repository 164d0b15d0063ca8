/*
 * Builds a centred alert in code. The setters only store the title, message and buttons, and show
 * assembles a fresh content view from them each time it runs. The Dialog is created by builder or
 * one of its aliases, or lazily by the first call that needs it. setCancelable and
 * setCanceledOnTouchOutside act on that dialog directly, so calling builder again afterwards
 * replaces the dialog and loses those settings.
 */
package com.renvafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvafen.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 居中的提示对话框：标题、内容和一行按钮（取消在左，确定在右）；点按钮先关闭再回调
 */
public class AlertDialogBuilder {

    /**
     * A button's label, click listener and text colour; the listener may be null.
     */
    private static class Button {
        final String text;
        final View.OnClickListener listener;
        final int colorRes;

        Button(String text, View.OnClickListener listener, int colorRes) {
            this.text = text;
            this.listener = listener;
            this.colorRes = colorRes;
        }
    }

    private final Context context;
    private Dialog dialog;
    private String title;
    private String message;
    private Button positive;
    private Button negative;
    /**
     * Extra buttons sit between the negative and the positive button, in the order they were
     * added.
     */
    private final List<Button> extraButtons = new ArrayList<>();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // The window background is transparent, so only the rounded root drawn in show is
            // visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return this;
    }

    public AlertDialogBuilder init() {
        return builder();
    }

    public AlertDialogBuilder create() {
        return builder();
    }

    public AlertDialogBuilder setup() {
        return builder();
    }

    public AlertDialogBuilder build() {
        return builder();
    }

    public AlertDialogBuilder useDefaults() {
        return builder();
    }

    public AlertDialogBuilder withDefaults() {
        return builder();
    }

    public AlertDialogBuilder setDefaults() {
        return builder();
    }

    private Dialog dialog() {
        if (dialog == null) builder();
        return dialog;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setMsg(String message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        // Setting a positive or negative button again replaces the earlier one; only extra buttons
        // accumulate.
        positive = new Button(text, listener, R.color.sheet_item_blue);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        negative = new Button(text, listener, R.color.widget_text_gray);
        return this;
    }

    public AlertDialogBuilder addButton(String text, View.OnClickListener listener) {
        extraButtons.add(new Button(text, listener, R.color.sheet_item_blue));
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog().setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog().setCanceledOnTouchOutside(cancel);
        return this;
    }

    private int dp(int value) {
        // The result is truncated toward zero; at density 2.625, dp(270) gives 708 pixels.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private TextView newText(String text, int sp, int colorRes) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(context.getResources().getColor(colorRes));
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    public void show() {
        Dialog d = dialog();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The box is at least 270dp wide, so short texts still give a normal-sized box.
        root.setMinimumWidth(dp(270));
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(R.color.widget_dialog_bg));
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        // A null or empty title falls back to the default title string, so a title row is always
        // shown. An empty message adds no row.
        root.addView(newText(TextUtils.isEmpty(title) ? context.getString(R.string.dialog_default_title) : title,
                18, R.color.widget_text_dark));
        if (!TextUtils.isEmpty(message)) {
            root.addView(newText(message, 15, R.color.widget_text_dark));
        }
        List<Button> buttons = new ArrayList<>();
        if (negative != null) buttons.add(negative);
        buttons.addAll(extraButtons);
        if (positive != null) buttons.add(positive);
        // With no buttons set, a single confirm button with no listener is shown, and it just
        // closes the dialog.
        if (buttons.isEmpty()) {
            buttons.add(new Button(context.getString(R.string.dialog_confirm), null, R.color.sheet_item_blue));
        }
        View divider = new View(context);
        divider.setBackgroundResource(R.color.widget_divider);
        // A 1-pixel line separates the text from the button row.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttonRow = new LinearLayout(context);
        for (final Button button : buttons) {
            TextView view = newText(button.text, 17, button.colorRes);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (button.listener != null) button.listener.onClick(v);
                }
            });
            // Zero width with weight 1 shares the row equally; with three buttons, each gets a
            // third.
            buttonRow.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttonRow);
        // The content view is replaced on each show, so changes to the title, message or buttons
        // made after one show appear on the next.
        d.setContentView(root);
        d.show();
    }

    public boolean isShowing() {
        // Returns false before any dialog exists, without creating one.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
