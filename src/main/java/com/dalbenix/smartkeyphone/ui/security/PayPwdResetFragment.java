/*
 * Lets the user change the payment password. The submit handler checks the old password, the new
 * one and its repeat, then asks the presenter to verify the short MD5 of the old password. A
 * successful verify callback sends the short MD5 of the new password to queryPayPwdStatus with
 * flag "1", and that call's success callback closes the screen. The loading dialog opened on
 * submit stays up across both requests. Whichever success or failure callback ends the chain
 * dismisses it.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

/**
 * 描述	      修改交易密码
 *
 */
public class PayPwdResetFragment extends MVPBaseFragment<PwdSettingPresenter> implements PwdContract.PwdView {

    /**
     * These fields are filled by the ViewBinder when ButterKnife binds, and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.title_bar) AppTitleBar titleBar;
    @Bind(R.id.et_change_pwd_old_pwd) EditText etChangePwdOldPwd;
    @Bind(R.id.et_change_pwd_new_pwd) EditText etChangePwdNewPwd;
    @Bind(R.id.et_change_pwd_new_again) EditText etChangePwdNewAgain;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_pwd_reset;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // All three fields are trimmed, so input made only of spaces counts as empty.
        String old_pwd = etChangePwdOldPwd.getText().toString().trim();
        String new_pwd = etChangePwdNewPwd.getText().toString().trim();
        String new_pwd_again = etChangePwdNewAgain.getText().toString().trim();

        switch (view.getId()) {
            case R.id.btn_submit:
                if (old_pwd.isEmpty()) {
                    ToastUtil.showToast(context,"请输入旧支付密码!");
                } else if (new_pwd.isEmpty()) {
                    ToastUtil.showToast(context,"请输入支付密码!");
                } else if (ListUtil.checkPassword(new_pwd)!=0){
                    switch (ListUtil.checkPassword(new_pwd)){
                        case 1:
                            ToastUtil.showToast(context,"您输入的密码过短!");
                            break;
                        case 2:
                            ToastUtil.showToast(context,"您输入的密码过长!");
                            break;
                        case 3:
                            ToastUtil.showToast(context,"您输入的密码不合规则!");
                            break;
                    }
                } else if (new_pwd_again.isEmpty()) {
                    ToastUtil.showToast(context,"请再次输入支付密码!");
                } else if (!new_pwd.equals(new_pwd_again)) {
                    ToastUtil.showToast(context,"两次输入的密码不一样!");
                } else {
                    loadingDialog.show("正在提交...");
                    String userId = UserDataManager.getCurrentUserId();
                    presenter.verifyPayPwd(userId, Md5Util2.shortMd5(old_pwd));
                }
                break;
        }
    }

    void onBackClick(View v){
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected PwdSettingPresenter createPresenter() {
        return new PwdSettingPresenter(context, this);
    }

    @Override
    public void onPayPwdStatusLoaded(String info) {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context,"密码更新成功!");
        pop();
    }

    @Override
    public void onPayPwdStatusFailed(String errorInfo) {
        loadingDialog.dismiss();
        ToastUtil.showFailure(context,errorInfo == null ? "密码更新失败，请重试!" : errorInfo);
    }

    /**
     * Reads the new password field again at callback time rather than reusing the value checked on
     * submit. It hashes that text the same way and starts the update with flag "1", while the
     * loading dialog is still showing from onClick.
     */
    @Override
    public void onVerifySuccess(String info) {
        String userId = UserDataManager.getCurrentUserId();
        presenter.queryPayPwdStatus(userId, Md5Util2.shortMd5(etChangePwdNewPwd.getText().toString().trim()), "1");
    }

    @Override
    public void onVerifyFailed(String errorInfo) {
        loadingDialog.dismiss();
        ToastUtil.showFailure(context,errorInfo == null ? "旧密码验证失败，请重试!" : errorInfo);
    }

    /**
     * Only closes the dialog; no message is shown for a server-side failure.
     */
    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }
}
