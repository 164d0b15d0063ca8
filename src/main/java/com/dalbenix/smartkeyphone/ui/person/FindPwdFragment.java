/*
 * Runs the first step of password recovery: the user types a phone number, asks for an SMS code,
 * enters it, and moves on with phone and code to FindPwdNextFragment. Requests go through an
 * HttpObserver presenter, and results come back through the FindPwdView callbacks. Those callbacks
 * set two pieces of shared state: phoneExists, from onUserInfoLoaded and onPhoneNotRegistered, and
 * verificationCode, from onCodeReceived. The next button compares the typed code with
 * verificationCode locally, so it passes only after onCodeReceived has stored a value. A 60-second
 * CodeCountDownTimer locks the obtain-code button after a send.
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
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;

public class FindPwdFragment extends MVPBaseFragment implements FindPwdContract.FindPwdView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_user_phone)
    EditText etUserPhone;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.bt_obtain_code)
    Button btObtainCode;

    /**
     * Starts false, so the obtain-code button takes the single-argument sendCode branch until
     * onUserInfoLoaded reports the number.
     */
    private boolean phoneExists = false;
    /**
     * Null until onCodeReceived runs; a null value never equals typed text, so next is refused
     * until then.
     */
    private String verificationCode;
    /**
     * Kept so that onDestroyView and onCodeFailure can stop a running countdown.
     */
    private CodeCountDownTimer codeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // Back on the title bar finishes the hosting activity rather than popping the fragment.
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // 监听手机号码的输入
        RxTextView.textChanges(etUserPhone).subscribe(this::onPhoneTextChanged);
    }

    void onBackClick(View left) {
        activity.finish();
    }

    /**
     * The observable emits on every edit. Only a value of exactly 11 characters triggers a check,
     * so typing a 12th digit or deleting one does nothing.
     */
    void onPhoneTextChanged(CharSequence charSequence) throws Exception {
        if (charSequence.length() == 11) {
            // 检查手机号码是否已存在
            String phone = etUserPhone.getText().toString().trim();
            // Reads the trimmed field text rather than charSequence, so surrounding spaces count
            // toward the length test but not toward validity.
            if (ListUtil.isPhoneValid(phone)) {
                // Moves the cursor to the code field once a full number is entered.
                etVerificationCode.requestFocus();
                ((HttpObserver) presenter).sendCode(phone);
            } else {
                ToastUtil.showToast(context, "请正确填写手机号！");
            }
        }
    }

    /**
     * 请求发送验证码
     */
    private void requestVerificationCode() {
        // Checks run in order: empty, then format, then whether the number is known. Only the last
        // branch starts the timer and sends the SMS with the find-password message text.
        String phone = etUserPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.showToast(context, "请填写手机号!");
        } else if (!ListUtil.isPhoneValid(phone)) {
            ToastUtil.showToast(context, "您输入的手机号码格式不正确!");
        } else if (!phoneExists) {
            ((HttpObserver) presenter).sendCode(phone);
        } else {
            ToastUtil.showToast(context, "验证码已发送!");
            // 启动计时器
            codeTimer = new CodeCountDownTimer(60 * 1000, 1000);
            codeTimer.start();
            // 发送验证码
            ((HttpObserver) presenter).sendCode(phone, getString(R.string.sms_message_find_password));
        }
    }

    @OnClick({R.id.bt_next, R.id.bt_obtain_code})
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.bt_obtain_code:
                requestVerificationCode();
                break;
            case R.id.bt_next:
                String code = etVerificationCode.getText().toString().trim();
                String phone = etUserPhone.getText().toString().trim();
                // Only the length is checked here, not the format. An 11-character value that
                // failed isPhoneValid still reaches the code comparison.
                if (phone.length() != 11) {
                    ToastUtil.showToast(context, "请正确填写手机号!");
                } else if (code.isEmpty()) {
                    ToastUtil.showToast(context, "请输入验证码!");
                } else if(!code.equals(verificationCode)) {
                    ToastUtil.showToast(context, "验证码不正确!");
                } else {
                    // Clears the code, so coming back from the next step needs a fresh entry.
                    etVerificationCode.getText().clear();
                    Bundle bundle = new Bundle();
                    // The keys "userPhone" and "identify" must match what
                    // FindPwdNextFragment.initView reads.
                    bundle.putString("userPhone", phone);
                    bundle.putString("identify", code);
                    start(FindPwdNextFragment.newInstance(bundle));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer after unbinding stops further ticks. Its callbacks also null-check
        // btObtainCode, which unbind has cleared.
        ButterKnife.unbind(this);
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A separate factory, so createPresenter returns the concrete HttpObserver that the casts
     * elsewhere expect.
     */
    protected HttpObserver newPresenter() {
        return new HttpObserver(context, this);
    }

    @Override
    public void onCodeReceived(String identify) {
        // Stored as given and later compared by exact equals against the trimmed user input.
        this.verificationCode = identify;
    }

    @Override
    public void onCodeFailure(String errorMsg) {
        LogUtil2.logError("验证码获取失败>>>>>" + errorMsg);
        ToastUtil.showToast(context, "验证码获取失败，请重试!");
        // cancel stops the ticking, and the explicit onFinish call restores the button at once so
        // the user can retry without waiting for the countdown.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.onFinish();
            codeTimer = null;
        }
    }

    @Override
    public void onResetFailure(String errorMsg) {

    }

    @Override
    public void onResetSuccess() {
    }

    @Override
    public void onPhoneNotRegistered(String errorMsg) {
        ToastUtil.showToast(context, "该手机号不存在，请检查手机号!");
        // Back to false, so the obtain-code button returns to the single-argument sendCode branch.
        phoneExists = false;
    }

    @Override
    public void onUserInfoLoaded(EaseUser easeUser) {
        LogUtil2.logInfo("用户信息>>>" + (easeUser == null ? "null" : easeUser.toString()));
        // Any call here, even with a null user, marks the number as known.
        phoneExists = true;
    }

    @Override
    public void onNetworkFailure() {
        // Hides the loading dialog and shows the shared network-error notice.
        loadingDialog.hideLoading();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.hideLoading();
    }

    /**
     * An inner class, so its callbacks can reach the fragment's btObtainCode field and getString.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // btObtainCode is null after unbind; this check keeps the timer from touching a
            // destroyed view.
            if (btObtainCode != null) {
                btObtainCode.setEnabled(true);
                btObtainCode.setText("重发验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btObtainCode != null) {
                btObtainCode.setEnabled(false);
                String timingFormat = getString(R.string.verification_code_timing);
                // Shows whole seconds left by integer division, formatted into the
                // verification_code_timing string; for example, 42 500 ms left shows 42.
                btObtainCode.setText(String.format(timingFormat, (millisUntilFinished / 1000)));
            }
        }

    }
}
