/*
 * Builds a full-width Dialog anchored to the bottom of the screen, laid out vertically. On top is
 * a bar with cancel text, a stretching title and confirm text; below it is a horizontal row that
 * callers fill with NumberPicker wheels through addWheel. Cancel only dismisses, while confirm
 * dismisses and then runs the Runnable passed in. The fields are package-visible so OptionsPicker
 * can set the title and cancel behavior and show the dialog directly.
 */
package com.renvafen.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renvafen.common.R;

/**
 * 选择器共用的底部对话框：上方一行“取消 / 标题 / 确定”，下方若干滚轮
 */
class PickerDialog {

    final Context context;
    final Dialog dialog;
    final LinearLayout wheelLayout;
    final TextView titleView;

    PickerDialog(Context context, final Runnable onConfirm) {
        this.context = context;
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // FEATURE_NO_TITLE has to be requested before setContentView, which comes later in this
        // constructor.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.widget_dialog_bg);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundResource(R.color.widget_divider);
        TextView cancel = newText(context.getString(R.string.dialog_cancel), R.color.widget_text_gray);
        titleView = newText("", R.color.widget_text_dark);
        TextView confirm = newText(context.getString(R.string.dialog_confirm), R.color.sheet_item_blue);
        bar.addView(cancel);
        // Zero width with weight 1 makes the title fill the space between cancel and confirm,
        // which centers its text.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not clear the wheel views' values, so the callback can
                // still read them.
                dialog.dismiss();
                onConfirm.run();
            }
        });

        wheelLayout = new LinearLayout(context);
        wheelLayout.setGravity(Gravity.CENTER);
        root.addView(wheelLayout);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is set to MATCH_PARENT so the sheet spans the whole screen width.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private TextView newText(String text, int colorRes) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(context.getResources().getColor(colorRes));
        // Converts 14 dp to pixels; for example, at a density of 2.0 the padding is 28 px.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    /** 加一个滚轮，unit 不为空时在其右侧显示单位 */
    NumberPicker addWheel(String unit) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the soft keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheelLayout.addView(picker);
        // OptionsPicker always passes null, so its wheels get no unit label.
        if (unit != null) {
            TextView label = new TextView(context);
            label.setText(unit);
            label.setTextColor(context.getResources().getColor(R.color.widget_text_dark));
            wheelLayout.addView(label);
        }
        return picker;
    }
}
