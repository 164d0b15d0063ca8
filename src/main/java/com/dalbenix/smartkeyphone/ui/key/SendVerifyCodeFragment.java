/*
 * Lets the user claim a key for a building with a code sent by SMS to the phone given in the
 * fragment arguments, along with a name and a building id. Tapping the send text starts a
 * 60-second countdown and asks SendVerifyCodePresenter to send a message built from the current
 * user's name and phone. showCode stores the code that the done button later compares with the
 * typed input. A match sends the claim with the current user id and building id, and onSendSuccess
 * posts "update_key_fragment" on EventBus and opens the key management page. An inner
 * CountDownTimer updates the send text each second and is cancelled in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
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
import com.dalbenix.smartkeyphone.ui.index.KeyManagementFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.greenrobot.eventbus.EventBus;

public class SendVerifyCodeFragment extends MVPBaseFragment implements VerifyCodeContract.VerifyCodeView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_verify_code_tip)
    TextView tvVerifyCodeTip;
    @Bind(R.id.et_receive_code)
    EditText etReceiveCode;
    @Bind(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;

    private String buildingId;
    /**
     * Stays null until showCode runs, and code.equals(null) is false, so any typed code is
     * rejected until then.
     */
    private String verifyCode;
    private String userName; //谁
    private String userPhone; //什么号码
    /**
     * Replaced on each send tap; onDestroyView cancels the current one.
     */
    private CodeCountDownTimer countDownTimer;

    public SendVerifyCodeFragment() {
    }

    public static SendVerifyCodeFragment newInstance(Bundle bundle) {
        SendVerifyCodeFragment fragment = new SendVerifyCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestVerifyCode() {
        // The countdown starts before the request is made, so the send text is locked whether or
        // not the request succeeds.
        startCountDown(); //开始倒计时

        //发送验证码
        //手机号,消息内容
        final EaseUser user = UserDataManager.getCurrentUser();
        ((SendVerifyCodePresenter) presenter).checkVerifyCode(userPhone.trim(), String.format(getString(R.string.sms_message_apply_key), user.getName(), user.getPhone()));
        String s = getString(R.string.key_apply_send_verify_code_tip2);
        // The tip switches to its second text, showing the name and the phone formatted by
        // ListUtil.
        tvVerifyCodeTip.setText(String.format(s, userName, ListUtil.formatPhone(userPhone)));
    }

    private void startCountDown() {
        // A 60 * 1000 ms total with 1000 ms ticks counts down roughly one second per onTick.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_verify_code;
    }

    @OnClick({R.id.tv_send_verification_code, R.id.bt_done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_verification_code:
                requestVerifyCode();
                break;
            case R.id.bt_done:
                // Trimming first means input made only of spaces counts as empty.
                String code = etReceiveCode.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtil.showToast(context, "还没有输入领取码哦!");
                } else if (code.equals(verifyCode)) {
                    loadingDialog.show("正在领取...");
                    String userId = UserDataManager.getCurrentUserId();
                    ((SendVerifyCodePresenter) presenter).sendVerifyCode(userId, buildingId);
                } else {
                    ToastUtil.showToast(context, "领取码不正确!");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (countDownTimer != null) {
            // Cancelling stops ticks that would otherwise keep arriving after the views are
            // unbound.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onSendSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "申请成功,现在就可以去开门了!");
        EventBus.getDefault().post("update_key_fragment");
        //领取成功,跳入钥匙管理页
        start(
                KeyManagementFragment.newInstance(new Bundle())
                        .transaction()
                        .setMode(2)
                        .setAddToBackStack(true)
                        .build()
        );
    }

    @Override
    public void onSendFailure(String msg) {
        LogUtil2.e("验证码发送失败...............");
    }


    @Override
    protected BasePresenter createPresenter() {
        return newSendCodePresenter();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        // A null message falls back to a generic claim-failed text.
        ToastUtil.showFailure(context, (msg == null ? "钥匙领取失败，请重试!" : msg));
    }

    protected SendVerifyCodePresenter newSendCodePresenter() {
        return new SendVerifyCodePresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // getArguments() is read without a null check, so the fragment has to be created through
        // newInstance with a bundle.
        buildingId = getArguments().getString("buildingId");
        userName = getArguments().getString("userName");
        userPhone = getArguments().getString("userPhone");
        // A missing name or phone shows a toast and closes the page right away.
        if (userName != null && userPhone != null) {
            String s = getString(R.string.key_apply_send_verify_code_tip);
            tvVerifyCodeTip.setText(String.format(s, userName, ListUtil.formatPhone(userPhone)));
        } else {
            ToastUtil.showToast(context, "手机号码为空!");
            pop();
        }
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void showCode(String code) {
        // A later call replaces the stored code, so only the latest code is accepted.
        verifyCode = code;
    }

    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null check skips updates once unbind has cleared the views.
            if (tvSendVerificationCode != null) {
                String s = getString(R.string.key_apply_send_verify_code_tip);
                // Resets the tip to its first text and makes the send text tappable again.
                tvVerifyCodeTip.setText(String.format(s, userName, ListUtil.formatPhone(userPhone)));
                tvSendVerificationCode.setClickable(true);
                tvSendVerificationCode.setSelected(false);
                tvSendVerificationCode.setText(getString(R.string.send_verification_code));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSendVerificationCode != null) {
                tvSendVerificationCode.setClickable(false);
                tvSendVerificationCode.setSelected(true);
                String text = getString(R.string.verification_code_timing_new);
                // Seconds left are rounded down: for example, 59400 ms shows 59.
                tvSendVerificationCode.setText(String.format(text, millisUntilFinished / 1000));
            }
        }
    }
}
