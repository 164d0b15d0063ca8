/*
 * Runs the pay-password reset flow in two panels. On entry it masks and shows the current user's
 * phone, asks RegisterPresenter to text a code, and starts a 60-second resend countdown. The
 * presenter sends the code back through showVerifyCode. bt_next compares the typed code with that
 * stored value and then swaps the phone panel for the new-password panel. btn_submit validates
 * both password fields and sends the user id, the short MD5 of the password and "1" through
 * checkPhone. The presenter's success and failure callbacks close the loading dialog, and success
 * also pops the fragment.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.person.RegisterContract;
import com.dalbenix.smartkeyphone.ui.person.RegisterPresenter;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

/**
 * 支付密码验证
 */
public class PayPwdValidateFragment extends MVPBaseFragment implements RegisterContract.RegisterView {
    /**
     * Null until showVerifyCode runs. Until then any non-empty entry fails, because equals(null)
     * is false.
     */
    private String verificationCode;
    /**
     * Replaced each time a code is sent, and cancelled in onDestroyView.
     */
    private CodeCountDownTimer countDownTimer;

    /**
     * These fields are filled by the generated ViewBinder and set to null again by
     * ButterKnife.unbind.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;
    @Bind(R.id.ll_pay_pwd_validate_phone)
    LinearLayout llPayPwdValidatePhone;
    @Bind(R.id.et_change_pwd_new_pwd)
    EditText etChangePwdNewPwd;
    @Bind(R.id.et_change_pwd_new_again)
    EditText etChangePwdNewAgain;
    @Bind(R.id.ll_pay_pwd_validate_next)
    LinearLayout llPayPwdValidateNext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_pwd_validate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // The title bar's left area pops this fragment through onBackClick.
        titleBar.setLeftLayoutClickListener(PayPwdValidateBackListener.create(this));
        //手机号码
        String phoneNumber = UserDataManager.getCurrentPhone();
        // With no phone number there is nowhere to send a code, so the screen shows a toast and
        // closes at once.
        if (phoneNumber != null) {
            tvPhone.setText(ListUtil.maskPhone(phoneNumber));
            sendVerificationCode();
        } else {
            ToastUtil.showFailure(context, "手机号码为空!");
            pop();
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerificationCode() {
        // The phone is read again here instead of being passed in, so the resend click uses the
        // same source.
        String phone = UserDataManager.getCurrentPhone();
        ((RegisterPresenter) presenter).sendVerifyCode(phone, getString(R.string.sms_message_pay_password_reset));
        //开始计时
        startCountDown();
    }

    private void startCountDown() {
        // Runs 60 seconds with 1-second ticks. onTick shows the whole seconds left; for example,
        // 42,700 ms shows 42 because integer division drops the fraction.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @OnClick({R.id.bt_next, R.id.btn_submit, R.id.tv_send_verification_code})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // The entry is trimmed, so spaces around the code neither count as empty input nor
                // make it wrong.
                String code = etCode.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtil.showFailure(context, "请输入验证码!");
                } else if (!code.equals(verificationCode)) {
                    ToastUtil.showFailure(context, "验证码不正确!");
                } else {
                    // Hides the phone step and shows the password step. Neither branch of this
                    // switch swaps them back.
                    llPayPwdValidatePhone.setVisibility(View.GONE);
                    llPayPwdValidateNext.setVisibility(View.VISIBLE);
                    // The field is made focusable first, because requestFocus has no effect on a
                    // view that cannot take focus.
                    etChangePwdNewPwd.setFocusable(true);
                    etChangePwdNewPwd.setFocusableInTouchMode(true);
                    etChangePwdNewPwd.requestFocus();// 获取焦点 光标出现
                }
                break;
            case R.id.btn_submit:
                String pwd = etChangePwdNewPwd.getText().toString().trim();
                String pwdAgain = etChangePwdNewAgain.getText().toString().trim();
                // The checks run in this order: first field empty, second field empty, format,
                // match. A too-short password therefore reports its length even when the two
                // fields also differ.
                if (pwd.isEmpty()) {
                    ToastUtil.showFailure(context, "请输入支付密码!");
                } else if (pwdAgain.isEmpty()) {
                    ToastUtil.showFailure(context, "请再次输入支付密码!");
                } else if (ListUtil.checkPwdFormat(pwd) != 0) {
                    // 返回0表示密码格式合规
                    switch (ListUtil.checkPwdFormat(pwd)) {
                        case 1:
                            ToastUtil.showFailure(context, "您输入的密码过短!");
                            break;
                        case 2:
                            ToastUtil.showFailure(context, "您输入的密码过长!");
                            break;
                        case 3:
                            ToastUtil.showFailure(context, "您输入的密码不合规则!");
                            break;
                    }
                } else if (!pwd.equals(pwdAgain)) {
                    ToastUtil.showFailure(context, "两次输入的密码不一样!");
                } else {
                    // The dialog stays up until onCheckSuccess, showCheckError, onNetworkFailure
                    // or onServerFailure dismisses it.
                    loadingDialog.show("正在提交...");
                    // Only the short MD5 of the password goes to the presenter, together with the
                    // user id and the flag "1".
                    String userId = UserDataManager.getCurrentUserId();
                    ((RegisterPresenter) presenter).checkPhone(userId, Md5Util2.shortMd5(pwd), "1");
                }
                break;
            // Resending is possible only after onFinish, because onTick disables this view and a
            // disabled view gets no clicks.
            case R.id.tv_send_verification_code:
                sendVerificationCode();
                break;
        }
    }

    /**
     * ButterKnife.unbind nulls the views first. Cancelling the timer then stops later ticks, and
     * the null checks in the timer cover any tick that still arrives.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Package-private so that PayPwdValidateBackListener can call it.
     */
    void onBackClick(View v) {
        pop();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Must return a RegisterPresenter, because sendVerificationCode and onClick cast the
        // presenter to that type.
        return newPayPwdPresenter();
    }

    protected RegisterPresenter newPayPwdPresenter() {
        return new RegisterPresenter(context, this);
    }

    @Override
    public void onNetworkFailure() {
        // Only a network failure shows an error to the user; a server failure just closes the
        // dialog.
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void showUserError(String msg) {

    }

    @Override
    public void showUser(EaseUser user) {

    }

    @Override
    public void showRegisterError(String msg) {

    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void showVerifyError(String msg) {
        // A failed send is only logged. The countdown still runs, so a retry waits for onFinish.
        LogUtil2.e("发送短信验证码失败>>>>>>" + msg);
    }

    @Override
    public void showCheckError(String msg) {
        loadingDialog.dismiss();
        // A null message falls back to the default update-failed text.
        ToastUtil.showFailure(context, msg == null ? "密码更新失败，请重试!" : msg);
    }

    @Override
    public void showVerifyCode(String code) {
        // Holds the code that bt_next compares against.
        verificationCode = code;
    }

    @Override
    public void onCheckSuccess(String msg) {
        // On success the dialog closes, a toast confirms the update and the screen pops.
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "密码更新成功!");
        pop();
    }


    /***
     * 验证码的倒计时
     */
    private class CodeCountDownTimer extends CountDownTimer {

        /**
         * Ticks every countDownInterval ms until millisInFuture has passed. Both callbacks touch
         * the send-code view only while it is still bound.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables and selects the send-code view and restores its original label.
            if (tvSendVerificationCode != null) {
                tvSendVerificationCode.setEnabled(true);
                tvSendVerificationCode.setSelected(true);
                tvSendVerificationCode.setText(getString(R.string.send_verification_code));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSendVerificationCode != null) {
                // Keeps the view disabled and unselected while the countdown runs.
                tvSendVerificationCode.setEnabled(false);
                tvSendVerificationCode.setSelected(false);
                String timing = getString(R.string.verification_code_timing_new);
                tvSendVerificationCode.setText(String.format(timing, millisUntilFinished / 1000));
            }
        }
    }
}
