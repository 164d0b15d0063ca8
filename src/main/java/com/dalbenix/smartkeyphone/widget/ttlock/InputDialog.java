/*
 * A wrapper around a Dialog with a title and one text field. builder() inflates the layout and
 * creates the dialog, and every setter and show() reads the views or dialog that it sets. So
 * builder(), or setup(), must run first, then the setters, then show(). Cancel dismisses the
 * dialog. Confirm only passes the trimmed text to the listener.
 */
package com.dalbenix.smartkeyphone.widget.ttlock;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;

/**
 * A dialog with one text field for the lock screens (lock name, admin passcode). Confirm passes
 * the trimmed text to the listener; the dialog stays open so the caller can check the text and
 * dismiss it.
 */
public class InputDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private EditText inputView;
    private InputDialogListener listener;

    public InputDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a new view and creates a new Dialog, which replaces the previous one.
     */
    public InputDialog builder() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ttlock_input_view, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        inputView = (EditText) rootView.findViewById(R.id.et_dialog_input);
        rootView.findViewById(R.id.tv_negative).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.tv_positive).setOnClickListener(v -> {
            if (listener != null) {
                // The text is trimmed, so "  abc " arrives as "abc", and a field holding only
                // spaces arrives as an empty string. The dialog is not dismissed here.
                listener.onInput(inputView.getText().toString().trim());
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(rootView);
        return this;
    }

    public InputDialog setup() {
        return builder();
    }

    public InputDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public InputDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public InputDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public InputDialog setHint(String hint) {
        inputView.setHint(hint);
        return this;
    }

    public InputDialog setMaxLength(int maxLength) {
        // Replaces any filters already on the field with this single length limit.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public InputDialog setListener(InputDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /** The listener, with text already in the field. */
    public InputDialog setListener(InputDialogListener listener, String text) {
        inputView.setText(text);
        // Puts the cursor at the end of the prefilled text. This step is skipped when text is
        // null.
        if (text != null) {
            inputView.setSelection(inputView.getText().length());
        }
        return setListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // dismiss is the only method that checks for a missing dialog, so calling it before
        // builder() does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface InputDialogListener {
        void onInput(String text);
    }
}
