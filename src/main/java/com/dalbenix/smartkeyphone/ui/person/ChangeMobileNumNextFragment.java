/*
 * Second step of changing the phone number: the user types a new number, requests an SMS code
 * through SmsCodePresenter, and submits. Sending records the target number and clears any earlier
 * code, and onVerificationCodeReceived fills the code in later. Submit succeeds only if both the
 * typed code and the typed number match those stored values; it then posts a UserInfoUpdateEvent
 * with the number and pops. A 120-second NextSmsCountDownTimer locks the get-code button during
 * the wait and is cancelled in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.event.UserInfoUpdateEvent;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号 第二步
 */
public class ChangeMobileNumNextFragment extends MVPBaseFragment  implements BoundRoomBackListener.PayPwdView{

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_user_phone)
    EditText etUserPhone;
    @Bind(R.id.et_obtain_code)
    EditText etObtainCode;
    @Bind(R.id.btn_obtain_code)
    Button btnObtainCode;

    //网络返回的验证码
    private String verificationCode;
    //验证码发送到的手机号
    private String verificationPhone;
    /**
     * Replaced on every successful send, and cancelled and cleared in onDestroyView.
     */
    private NextSmsCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_mobile_next;
    }

    @OnClick({R.id.btn_obtain_code, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_obtain_code:
                sendVerificationCode();

                break;
            case R.id.btn_submit:
                // Both inputs are trimmed, so surrounding spaces neither block a match nor count
                // as content.
                String userPhone = etUserPhone.getText().toString().trim();

                String eCode = etObtainCode.getText().toString().trim();
                if (userPhone.isEmpty()) {
                    ToastUtil.showSuccess(context, "请输入手机号！");
                } else if (eCode.isEmpty()) {
                    ToastUtil.showSuccess(context, "请输入验证码!");
                } else if (!eCode.equals(verificationCode) || !userPhone.equals(verificationPhone)) {
                    ToastUtil.showSuccess(context, "验证码不正确!");
                }else {
                    UserInfoUpdateEvent updateEvent = new UserInfoUpdateEvent();
                    // Only phone and type 4 are set on the event.
                    updateEvent.phone = userPhone;
                    updateEvent.type=4;
                    EventBus.getDefault().post(updateEvent);
                    pop();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling stops callbacks once the view is gone; the timer's null checks cover the
        // unbound button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Left empty: after a failed send verificationCode stays null, so submit keeps rejecting until
     * a code arrives.
     */
    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    protected SmsCodePresenter newPresenter() {
        return new SmsCodePresenter(context, this);
    }

    @Override
    public void onVerificationCodeReceived(final String verificationCode) {
        // Stored as received; onClick compares it with the trimmed input.
        this.verificationCode = verificationCode;
    }

    @Override
    public void onSuccess(String body) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
    }

    void onBackClick(View v) {
        pop();
    }

    private class NextSmsCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public NextSmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's label and lets it be clicked again when the countdown ends.
            if (btnObtainCode != null) {
                btnObtainCode.setEnabled(true);
                btnObtainCode.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnObtainCode != null) {
                btnObtainCode.setEnabled(false);
                String formatStr = getString(R.string.verification_code_timing);
                // Integer division floors the seconds: with 119,700 ms left the button shows 119.
                btnObtainCode.setText(String.format(formatStr, millisUntilFinished / 1000));
            }
        }
    }

    private void sendVerificationCode() {
        String userPhone = etUserPhone.getText().toString().trim();
        if (userPhone.isEmpty()) {
            ToastUtil.showSuccess(context, "请输入手机号！");
        } else if (!ListUtil.isMobileNumber(userPhone)) {
            ToastUtil.showSuccess(context, "您输入的手机号码格式不正确!");
        } else {
            ToastUtil.showSuccess(context, "验证码已发送!");
            // A code stored from an earlier send stops counting as soon as a new send starts, and
            // the number is recorded for the check in onClick.
            verificationCode = null;
            verificationPhone = userPhone;
            // 120,000 ms in steps of 1,000 ms, so about two minutes pass before the button is
            // enabled again.
            countDownTimer = new NextSmsCountDownTimer(120 * 1000, 1 * 1000);
            countDownTimer.start();
            ((SmsCodePresenter) presenter).sendSms(userPhone,getString(R.string.sms_message_update_phone_new));
        }
    }

}
