/*
 * Shows a verification-code dialog with a 60-second countdown that gates the resend link. create()
 * inflates the layout and must run before the setters, which use its views, and show() does
 * nothing until create() has run. Each show() starts a fresh countdown and registers a dismiss
 * listener that cancels it. The small listener classes route the cancel, resend and confirm clicks
 * and the dismissal into the package-private handlers here, and the caller receives the trimmed
 * code through OnCodeConfirmListener.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;

public class VerificationDialog {

    private Context context;
    private Dialog dialog;
    private TextView resendText;
    private EditText codeInput;
    private TextView countdownText;
    private Button confirmButton;
    /**
     * Non-null only between show() and dismissal; onDialogDismissed cancels and clears it.
     */
    private CodeCountDownTimer timer;

    public VerificationDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            // 60,000 ms in total with a tick every 1,000 ms, so the shown count drops by one
            // second per tick.
            timer = new CodeCountDownTimer(60 * 1000, 1000);
            timer.start();
            dialog.setOnDismissListener(DismissListener.create(this));
        }
    }

    public VerificationDialog create() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_login_device_check_view, null);
        ScreenAdapter.scaleView(layout);
        codeInput = ButterKnife.findById(layout, R.id.et_verification_code);
        countdownText = ButterKnife.findById(layout, R.id.tv_code_countdown);
        resendText = ButterKnife.findById(layout, R.id.tv_code_resend);
        confirmButton = ButterKnife.findById(layout, R.id.btn_dialog_positive);
        ButterKnife.findById(layout, R.id.btn_dialog_negative).setOnClickListener(CancelClickListener.create(this));
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Width is 68.5% of the screen width, truncated: a 1080 px screen gives 739 px.
        dialog.setContentView(layout, new ViewGroup.LayoutParams((int) (ScreenUtil.getScreenWidth(context) * 0.685f), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public VerificationDialog setResendListener(View.OnClickListener listener) {
        resendText.setOnClickListener(ResendClickListener.create(this, listener));
        return this;
    }

    public VerificationDialog setConfirmListener(OnCodeConfirmListener listener) {
        confirmButton.setOnClickListener(ConfirmClickListener.create(this, listener));
        return this;
    }

    public VerificationDialog setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    void onDialogDismissed(DialogInterface dialogInterface) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    void onResendClicked(View.OnClickListener listener, View view) {
        // CountDownTimer.start() restarts from the full 60 seconds, so the resend text is disabled
        // again on the next tick.
        timer.start();
        listener.onClick(view);
    }

    void onCancelClicked(View view) {
        dismiss();
    }

    void onConfirmClicked(OnCodeConfirmListener listener, View view) {
        // The code is trimmed before delivery, so " 1234 " reaches the listener as "1234".
        listener.onCodeConfirmed(codeInput.getText().toString().trim());
    }

    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Guarded the same way as onTick; when the countdown ends, resend is re-enabled and
            // the counter is reset to its full 60s label.
            if (resendText != null) {
                resendText.setEnabled(true);
                countdownText.setText("60s");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (resendText != null) {
                // Kept disabled on every tick, so resend cannot be tapped during the countdown.
                resendText.setEnabled(false);
                String resendTip = ActivityHelper.getString(context, R.string.verification_code_timing);
                // Integer division floors the remaining time, so 59,999 ms shows as 59.
                countdownText.setText(String.format(resendTip, millisUntilFinished / 1000));
            }
        }
    }

    public interface OnCodeConfirmListener {
        void onCodeConfirmed(String code);
    }
}
