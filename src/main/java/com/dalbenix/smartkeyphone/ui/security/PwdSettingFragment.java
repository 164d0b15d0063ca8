/*
 * Menu screen with two rows. One opens ChangePwdFragment; the other opens PayPwdSetFragment with a
 * flag saying whether a pay password already exists. Each time the fragment becomes visible it
 * asks PwdSettingPresenter for the pay-password status, and onPayPwdStatusLoaded stores the
 * answer. The pay-password row depends on that stored answer.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.person.ChangePwdFragment;
import com.dalbenix.smartkeyphone.util.UserDataManager;

/**
 * Describle:设置密码
 */
public class PwdSettingFragment extends MVPBaseFragment implements PwdContract.PwdView {
    /**
     * Null until the first status query succeeds. It stays at its last value when a later query
     * fails.
     */
    private String payPwdStatus;
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(PwdSettingBackListener.create(this));
    }

    @OnClick({R.id.rl_change_login_pwd, R.id.rl_set_pay_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_login_pwd:
                start(new ChangePwdFragment());
                break;
            case R.id.rl_set_pay_pwd:
                // Taps on the pay-password row do nothing until the status has loaded.
                if (payPwdStatus != null) {
                    Bundle payPwdBundle = new Bundle();
                    // Only "1" gives true; any other status, such as "0", opens the screen as if
                    // no pay password exists.
                    payPwdBundle.putBoolean("isHavePayPwd", "1".equals(payPwdStatus));
                    start(PayPwdSetFragment.newInstance(payPwdBundle));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    void onBackClick(View v) {
        // Called by PwdSettingBackListener from the title bar.
        pop();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPwdSettingPresenter();
    }

    /**
     * Must return a PwdSettingPresenter, because onSupportVisible casts the presenter to that
     * type.
     */
    protected PwdSettingPresenter newPwdSettingPresenter() {
        return new PwdSettingPresenter(context, this);
    }

    @Override
    public void onPayPwdStatusLoaded(String status) {
        LogUtil2.d("支付密码状态>>>" + status);
        payPwdStatus = status;//1 表示已经有支付密码
    }

    @Override
    public void onPayPwdStatusFailed(String msg) {
        LogUtil2.e("该用户是否有支付密码失败了>>>" + msg);
    }

    @Override
    public void onVerifySuccess(String msg) {

    }

    @Override
    public void onVerifyFailed(String msg) {

    }


    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    /**
     * Runs on every return to this screen, so a pay password set in PayPwdSetFragment is reflected
     * the next time the row is tapped.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (presenter != null) {
            // Sends the current user id with a null phone and status "0" to ask for the status.
            String userId = UserDataManager.getCurrentUserId();
            ((PwdSettingPresenter) presenter).queryPayPwdStatus(userId, null, "0");
        }
    }
}
