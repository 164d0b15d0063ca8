/*
 * Wraps an Android Dialog that shows a grid of forward targets, a text input and two buttons. The
 * constructor only stores the context and targets; build must run before any setter, show or
 * click, because it inflates the view, finds the child views and creates the dialog that every
 * other method uses. Button clicks go through NegativeClickListener and PositiveClickListener back
 * into onNegativeClick and onPositiveClick, which call the caller's listeners and then dismiss.
 */
package com.hyphenate.chatui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chatui.adapter.ItemAdapter;
import com.hyphenate.chatui.domain.PlainRecord;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;

import java.util.List;

public class ForwardMessageDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private RecyclerView targetView;
    private EditText contentInput;
    private Button negativeButton;
    private Button positiveButton;
    private ItemAdapter adapter;
    /**
     * Targets from the constructor; show passes them to refreshTargets on every call.
     */
    private List<PlainRecord> targets;


    public ForwardMessageDialog(Context context, List<PlainRecord> targets) {
        this.context = context;
        this.targets = targets;
    }

    private void refreshTargets(List<PlainRecord> targets) {
        // The adapter and grid are set up only on the first show, so the column count chosen then
        // stays fixed for later shows; an empty list also gets five columns, since only a size of
        // exactly one gives one.
        if (adapter == null) {
            adapter = new ItemAdapter(context, targets, R.layout.recycler_item_forward_target_view);
            // a single target takes the whole row, otherwise five per row
            GridLayoutManager manager = new GridLayoutManager(context, targets.size() == 1 ? 1 : 5);

            targetView.setLayoutManager(manager);
            targetView.setAdapter(adapter);
        } else {
            // The targets parameter is not used on this path; refreshData takes nothing, so the
            // adapter works from what it already holds.
            adapter.refreshData();
        }
    }

    public void show() {
        // The dialog is shown before the grid is filled, so the first show binds the adapter to a
        // RecyclerView that is already on screen.
        dialog.show();
        refreshTargets(targets);
    }

    public ForwardMessageDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forward_message_view, null);
        ScreenAdapter.scaleView(view);

        titleView = ButterKnife.findById(view, R.id.tv_dialog_title);
        targetView = ButterKnife.findById(view, R.id.rv_forward_target);
        contentInput = ButterKnife.findById(view, R.id.et_forward_message);
        negativeButton = ButterKnife.findById(view, R.id.btn_dialog_negative);
        positiveButton = ButterKnife.findById(view, R.id.btn_dialog_positive);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Width is 81.3 percent of the screen width, truncated to int: a 1080-pixel screen gives
        // 878 pixels, while the height wraps the content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                (int) (ScreenUtil.getScreenWidth(context) * 0.813f),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Returning this lets build chain straight into the setters, which need the views it just
        // found.
        return this;
    }

    public ForwardMessageDialog setNegativeButton(final View.OnClickListener listener) {
        // The listener may be null; onNegativeClick skips it and still dismisses the dialog.
        negativeButton.setOnClickListener(NegativeClickListener.create(this, listener));

        return this;
    }

    public ForwardMessageDialog setTitle(String title) {
        titleView.setText(title);

        return this;
    }

    public ForwardMessageDialog setPositiveButton(String btnName, final View.OnClickListener listener,
                                                  final InputCallback callback) {
        positiveButton.setText(btnName);
        // Callback and listener are each optional; both are null-checked only when the button is
        // clicked.
        positiveButton.setOnClickListener(PositiveClickListener.create(this, callback, listener));

        return this;
    }

    public ForwardMessageDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);

        return this;
    }

    /**
     * Runs the caller's listener first and dismisses afterwards, so the listener runs while the
     * dialog is still open.
     */
    void onNegativeClick(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dismiss();
    }

    void onPositiveClick(InputCallback callback, View.OnClickListener listener, View v) {
        if (callback != null) {
            // The callback gets trimmed input: typing "  hi " delivers "hi", and blank input
            // delivers an empty string.
            callback.onInput(contentInput.getText().toString().trim());
        }

        // Order is fixed: input callback, then click listener, then dismiss.
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dismiss();
    }

    /**
     * Receives the trimmed text of the input field when the positive button is pressed.
     */
    public interface InputCallback {
        void onInput(String text);
    }
}
