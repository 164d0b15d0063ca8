/*
 * Second step of password recovery. It receives the phone number and verified code from
 * FindPwdFragment as arguments, checks the new password's length and rules, and asks an
 * HttpObserver presenter to reset the password with an MD5-derived value of it. Only the reset
 * callbacks and the two failure callbacks do anything here. Success shows a toast, opens
 * LoginActivity and finishes the host activity; failures hide the loading dialog and report the
 * error.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.LoginActivity;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.dalbenix.smartkeyphone.util.ToastUtil;

public class FindPwdNextFragment extends MVPBaseFragment implements FindPwdContract.FindPwdView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_user_pwd)
    EditText etUserPwd;
    private String userPhone;
    private String identify;

    /**
     * The bundle must carry "userPhone" and "identify" strings, which initView reads back.
     */
    public static FindPwdNextFragment newInstance(Bundle bundle) {
        FindPwdNextFragment fragment = new FindPwdNextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_pwd_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // 接收数据
        identify = getArguments().getString("identify");
        // Both values come from the arguments set by newInstance. A missing key leaves its field
        // null, and it goes to resetPwd as it is.
        userPhone = getArguments().getString("userPhone");
    }

    void onBackClick(View left) {
        // Pops back to the code step instead of finishing the activity.
        pop();
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        String userPwd = etUserPwd.getText().toString().trim();
        // Strength codes: 0 passes, 1 is too short, 2 is too long, 3 breaks the rules. Any other
        // non-zero value shows no toast and does not submit.
        if (userPwd.isEmpty()) {
            ToastUtil.showToast(context, "请输入密码!");
        } else if (ListUtil.checkPasswordStrength(userPwd) != 0) {
            // Strength is computed a second time to pick the message.
            switch (ListUtil.checkPasswordStrength(userPwd)) {
                case 1:
                    ToastUtil.showToast(context, "您输入的密码过短!");
                    break;
                case 2:
                    ToastUtil.showToast(context, "您输入的密码过长!");
                    break;
                case 3:
                    ToastUtil.showToast(context, "您输入的密码不合规则!");
                    break;
            }
        } else {
            // The dialog stays up until onResetSuccess, onResetFailure, onNetworkFailure or
            // onServerFailure hides it.
            loadingDialog.showLoading("正在重置...");
            ((HttpObserver) presenter).resetPwd(userPhone, Md5Util2.shortMd5(userPwd), identify);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected HttpObserver newPresenter() {
        return new HttpObserver(context, this);
    }

    @Override
    public void onCodeReceived(String identify) {

    }

    @Override
    public void onCodeFailure(String errorMsg) {

    }

    @Override
    public void onUserInfoLoaded(EaseUser easeUser) {

    }

    @Override
    public void onPhoneNotRegistered(String errorMsg) {

    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.hideLoading();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.hideLoading();
    }

    @Override
    public void onResetSuccess() {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, "重置密码成功!");
        // Sends the user to log in with the new password and finishes the activity hosting this
        // fragment.
        startActivity(new Intent(context, LoginActivity.class));
        activity.finish();
    }

    @Override
    public void onResetFailure(String erroMsg) {
        loadingDialog.hideLoading();
        // Shows the server's message when one is given, otherwise a generic retry prompt.
        ToastUtil.showToast(context, erroMsg == null ? "重置密码失败，请重试!" : erroMsg);
    }
}
