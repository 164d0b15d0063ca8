/*
 * Password entry dialog. create inflates and scales the layout, finds the title, message, input
 * and pay views, wires the close icon and builds a Dialog 80% of the screen wide; it must run
 * before any setter or show. A pay click trims the typed text and hands Md5Util2.shortMd5 of it to
 * the submit listener, leaving the dialog open.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;
import com.dalbenix.smartkeyphone.util.Md5Util2;

public class PasswordDialog {
    private Dialog dialog;

    private TextView titleView;
    private TextView messageView;
    private TextView payView;

    private Context context;

    private EditText inputField;

    public PasswordDialog(Context context) {
        this.context = context;
    }

    public PasswordDialog setMessage(String message) {
        messageView.setText(message);

        return this;
    }

    public void dismiss() {
        // Does nothing until create has built the Dialog.
        if (dialog != null)
            dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public PasswordDialog create() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_pay_enter_password_view, null);
        ScreenAdapter.scaleView(dialogView);

        titleView = ButterKnife.findById(dialogView, R.id.tv_dialog_title);
        messageView = ButterKnife.findById(dialogView, R.id.tv_dialog_message);
        inputField = ButterKnife.findById(dialogView, R.id.et_dialog_input);

        payView = ButterKnife.findById(dialogView, R.id.tv_dialog_pay);

        ImageView closeView = ButterKnife.findById(dialogView, R.id.iv_dialog_close);
        closeView.setOnClickListener(PasswordCloseClickListener.create(this));

        dialog = new Dialog(context, R.style.InputDialogStyle);
        // 80% of the screen width, height wraps the content
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams((int) (ScreenUtil.getScreenWidth(context) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public PasswordDialog setTitle(String title) {
        titleView.setText(title);

        return this;
    }

    public PasswordDialog setPayListener(OnPasswordSubmitListener listener) {
        payView.setOnClickListener(PasswordSubmitClickListener.create(this, listener));
        return this;
    }

    public PasswordDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    void onCloseClicked(View view) {
        dismiss();
    }

    void onPayClicked( OnPasswordSubmitListener listener, View view) {
        // Trimming drops outer spaces, so "  1234 " and "1234" are submitted as the same text
        // "1234".
        String input = inputField.getText().toString().trim();
        // With a null listener the click does nothing; this path never dismisses, so the caller
        // closes the dialog.
        if (listener != null) {
            listener.onSubmit(Md5Util2.shortMd5(input));
        }
    }


    public interface OnPasswordSubmitListener {
        /**
         * Receives the shortMd5 result, not the raw typed text.
         */
        void onSubmit(String message);
    }

}
