/*
 * First step of registration. The user types a phone number, requests an SMS code, enters that
 * code and an optional inviter phone, then moves on to RegisterNextFragment. Presenter callbacks
 * record the returned code (showVerifyCode) and whether the phone already belongs to a user
 * (showUser and showUserError). Typing 11 characters starts that user lookup, so requestCode sees
 * the lookup result only after it has arrived. The next button accepts the input only when both
 * the code and the phone match the last code request. CodeCountDownTimer blocks a new request for
 * 60 seconds.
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
import com.hyphenate.easeui.domain.EaseUser;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UrlConstants;

/**
 * 注册界面
 */

public class RegisterFragment extends MVPBaseFragment implements RegisterContract.RegisterView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_user_phone)
    EditText etUserPhone;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.et_invite_phone)
    EditText etInvitePhone;
    @Bind(R.id.btn_obtain_code)
    Button btObtainCode;

    /**
     * Null until the presenter delivers a code. It is cleared on each new request and after a
     * successful next step, so the next button fails until a fresh code arrives.
     */
    private String verificationCode;
    private String codePhone; //验证码对应的手机号
    private CodeCountDownTimer countDownTimer;
    /**
     * Reflects only the most recent lookup. It defaults to false, so a phone that has not been
     * looked up yet is treated as new.
     */
    private boolean isPhoneRegistered = false; //手机号码是否被注册过

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        ToastUtil.showToast(context, "验证码已发送!");
        // Total 60 * 1000 ms with 1000 ms ticks, so the button label counts down once a second for
        // about a minute. The timer starts before the request is sent.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onNetworkFailure() {
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        ToastUtil.showToast(context, "服务器异常，请稍后重试!");
    }

    @Override
    public void showVerifyCode(String verifyCode) {
        verificationCode = verifyCode;
    }

    @Override
    public void showVerifyError(String message) {
        ToastUtil.showToast(context, message);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // cancel alone does not call onFinish, so onFinish is called directly to re-enable the
            // button and restore its label at once.
            countDownTimer.onFinish();
        }
    }

    @Override
    public void showUser(EaseUser easeUser) {
        isPhoneRegistered = true;
    }

    @Override
    public void showUserError(String message) {
        LogUtil2.e("查询该用户信息>>>>>>" + message);
        isPhoneRegistered = false;
    }

    @Override
    public void onCheckSuccess(String receivePhone) {

    }

    @Override
    public void showCheckError(String message) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showRegisterError(String message) {

    }

    @Override
    public void onRegisterSuccess() {

    }

    protected RegisterPresenter newPresenter() {
        return new RegisterPresenter(context, this);
    }

    //获取验证码
    public void requestCode() {
        // 手机号码检测
        String userPhone = etUserPhone.getText().toString().trim();
        // The checks run in order: empty input, then format, then the registered flag, so only a
        // valid, unregistered number gets a code sent.
        if (userPhone.isEmpty()) {
            ToastUtil.showToast(context, "请输入手机号!");
        } else if (!ListUtil.isPhoneValid(userPhone)) {
            ToastUtil.showToast(context, "您输入的手机号码格式不正确!");
        } else if (isPhoneRegistered) {
            ToastUtil.showToast(context, "该手机号已经注册，可直接登录!");
            activity.finish();
        } else {
            startCountDown();
            // Dropping the old code and recording this phone means a code sent earlier, or sent to
            // a different number, cannot pass the next-button check.
            verificationCode = null;
            codePhone = userPhone;
            ((RegisterPresenter) presenter).sendVerifyCode(userPhone,
                    getString(R.string.sms_message_register));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(RegisterClickListener.create(this));
        //监听手机号输入
        RxTextView.textChanges(etUserPhone).subscribe(RegisterTextConsumer.create(this));
    }

    void onBackClicked(View v) {
        activity.finish();
    }

    @OnClick({R.id.tv_app_agreement, R.id.btn_obtain_code, R.id.bt_next})
    public void onClick(View v) {
        Bundle args;
        switch (v.getId()) {
            case R.id.tv_app_agreement:
                args = new Bundle();
                args.putString("title", "示例应用协议");
                args.putString("url", UrlConstants.agreementUrl);
                start(WebViewFragment.newInstance(args));
                break;
            case R.id.btn_obtain_code:
                requestCode();
                break;
            case R.id.bt_next:  //验证码输入正确跳转下一个界面
                String userPhone = etUserPhone.getText().toString().trim();
                String inputVerifyCode = etVerificationCode.getText().toString().trim();
                if (userPhone.isEmpty()) {
                    ToastUtil.showToast(context, "请填写手机号！");
                    break;
                }
                if (inputVerifyCode.isEmpty()) {
                    ToastUtil.showToast(context, "请输入验证码！");
                    break;
                }

                // For example, if a code was requested for phone A and the field is then changed
                // to phone B, codePhone no longer matches and the step is rejected even when the
                // code is right.
                if (!inputVerifyCode.equals(verificationCode) || !userPhone.equals(codePhone)) {
                    ToastUtil.showToast(context, "验证码不正确!");
                    break;
                }
                String invitePhone = etInvitePhone.getText().toString().trim();
                args = new Bundle();
                args.putString("userPhone", userPhone);
                // An empty inviter field is passed on as an empty string.
                args.putString("recommendPhone", invitePhone);
                start(RegisterNextFragment.newInstance(args));
                // Clearing the entered and stored code means that returning to this screen
                // requires requesting a new code.
                etVerificationCode.getText().clear();
                verificationCode = null;
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops further ticks once the view is gone; onTick and onFinish also check that the
        // button is not null for ticks already queued.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //当输入的手机发生变化时
    void onPhoneInputChanged(CharSequence userInputPhone) throws Exception {
        // The length check uses the raw input, and validation uses the trimmed text, so the lookup
        // starts only once 11 characters are typed and they form a valid number.
        if (userInputPhone.length() == 11) {
            String userPhone = etUserPhone.getText().toString().trim();
            if (ListUtil.isPhoneValid(userPhone)) {
                etVerificationCode.requestFocus();
                ((RegisterPresenter) presenter).findUser(userPhone);
            } else {
                ToastUtil.showToast(context, "请正确填写手机号！");
            }
        }
    }


    /**
     * 验证码倒计时
     */
    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btObtainCode != null) {
                btObtainCode.setEnabled(false);
                String string = getString(R.string.verification_code_timing);
                // For example, 59500 ms remaining is shown as 59, since whole seconds are found by
                // integer division.
                btObtainCode.setText(String.format(string, millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (btObtainCode != null) {
                btObtainCode.setEnabled(true);
                btObtainCode.setText("获取验证码");
            }
        }
    }
}
