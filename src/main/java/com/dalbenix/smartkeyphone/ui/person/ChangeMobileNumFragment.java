/*
 * First step of changing the phone number. It shows the current number from the "userPhone"
 * argument and sends an SMS code to it through SmsCodePresenter. The presenter comes from
 * createPresenter and calls back through onVerificationCodeReceived, which stores the code in
 * verificationCode for onClick to compare. When the typed code matches,
 * ChangeMobileNumNextFragment opens. A SmsCountDownTimer locks the get-code button while it runs
 * and is cancelled in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;

/**
 * 更换手机号 第一步
 */
public class ChangeMobileNumFragment extends MVPBaseFragment implements BoundRoomBackListener.PayPwdView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.et_obtain_code)
    EditText etObtainCode;
    @Bind(R.id.btn_obtain_code)
    Button btnObtainCode;

    //网络返回的验证码
    private String verificationCode;
    /**
     * A new timer is created on each successful send. onDestroyView cancels and clears it so no
     * tick touches the button after the view is gone.
     */
    private SmsCountDownTimer countDownTimer;

    public static ChangeMobileNumFragment newInstance(Bundle bundle) {
        ChangeMobileNumFragment fragment = new ChangeMobileNumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_mobile;
    }


    @OnClick({R.id.btn_obtain_code, R.id.bt_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_obtain_code:
                sendVerificationCode();
                break;
            case R.id.bt_next:
                // The input is compared with verificationCode. Before any code arrives that field
                // is null, so equals fails and any non-empty input is rejected as wrong.
                String eCode = etObtainCode.getText().toString().trim();
                if (eCode.isEmpty()) {
                    ToastUtil.showSuccess(context, "请输入验证码!");
                } else if (!eCode.equals(verificationCode)) {
                    ToastUtil.showSuccess(context, "验证码不正确!");
                } else {
                    // startWithPop closes this screen as it opens the next, so going back from the
                    // second step does not return here.
                    startWithPop(new ChangeMobileNumNextFragment());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls btnObtainCode; the timer callbacks test for that null.
        ButterKnife.unbind(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Left empty: a failed send leaves verificationCode unchanged while the countdown keeps
     * running.
     */
    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    /**
     * Builds the presenter with this fragment as its view, so sendSms results come back through
     * onVerificationCodeReceived.
     */
    protected SmsCodePresenter newPresenter() {
        return new SmsCodePresenter(context, this);
    }

    @Override
    public void onVerificationCodeReceived(final String verificationCode) {
        LogUtil2.info("短信验证码已收到");
        this.verificationCode = verificationCode;
    }

    @Override
    public void onSuccess(String body) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter made here is later cast to SmsCodePresenter in sendVerificationCode, so
        // this must keep returning that type.
        return newPresenter();
    }

    public void sendVerificationCode() {
        // Reads the displayed current number, not user input. The two checks only fail if the
        // argument was empty or malformed.
        String phone = tvUserPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.showSuccess(context, "请输入手机号！");
        } else if (!ListUtil.isMobileNumber(phone)) {
            ToastUtil.showSuccess(context, "您输入的手机号码格式不正确！");
        } else {
            ToastUtil.showSuccess(context, "验证码已发送!");
            // 60,000 ms in total with a tick every 1,000 ms, so about 60 seconds pass before the
            // button is enabled again.
            countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
            countDownTimer.start();
            ((SmsCodePresenter) presenter).sendSms(phone,getString(R.string.sms_message_update_phone_old));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));

        // If "userPhone" is missing, the text is set to null and shows empty, which then fails the
        // empty check in sendVerificationCode.
        String userPhone = getArguments().getString("userPhone");
        tvUserPhone.setText(userPhone);
    }

    void onBackClick(View v) {
        pop();
    }

    /**
     * An inner class, so its callbacks can reach btnObtainCode and getString on the fragment.
     */
    private class SmsCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (btnObtainCode != null) {
                btnObtainCode.setEnabled(true);
                btnObtainCode.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnObtainCode != null) {
                btnObtainCode.setEnabled(false);
                // Integer division floors the seconds: with 59,400 ms left the button shows 59.
                btnObtainCode.setText(String.format(getString(R.string.verification_code_timing), millisUntilFinished / 1000));
            }
        }
    }
}
