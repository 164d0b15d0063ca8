/*
 * Lets a logged-in user change their password. onClick checks the three text fields in order and
 * stops with a toast at the first problem. If all pass, it shows a loading dialog and hands the
 * user id and the Md5Util2.shortMd5 forms of the old and new passwords to ChangePwdPresenter. The
 * presenter answers through the view callbacks, and each of them dismisses the dialog. On success
 * the fragment clears stored preferences and the current user, then sends the user to the login
 * screen.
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
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.LoginActivity;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

public class ChangePwdFragment extends MVPBaseFragment
        implements RenameTextConsumer.MyOrderView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    //标记原始的密码
    @Bind(R.id.et_change_pwd_old_pwd)
    EditText oldPwd;
    //标记重置的新密码
    @Bind(R.id.et_change_pwd_new_pwd)
    EditText newPwd;
    //标记再次输入的新密码
    @Bind(R.id.et_change_pwd_new_again)
    EditText newPwd2;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pwd;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * This can be overridden, but whatever it returns must be a ChangePwdPresenter, because
     * onClick casts presenter to that type.
     */
    protected ChangePwdPresenter newPresenter() {
        return new ChangePwdPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // All inputs are trimmed, so a field holding only spaces counts as empty and outer spaces
        // never become part of a password.
        String oldpassword = oldPwd.getText().toString().trim();
        // 2.获取新密码
        String newpassword = newPwd.getText().toString().trim();
        String newpassword2 = newPwd2.getText().toString().trim();

        if (oldpassword.isEmpty()) {
            ToastUtil.show(context, "请输入旧密码!");
            return;
        }
        if (newpassword.isEmpty()) {
            ToastUtil.show(context, "请输入新密码!");
            return;
        } else if (ListUtil.checkPasswordStrength(newpassword) != 0) {
            switch (ListUtil.checkPasswordStrength(newpassword)) {
                case 1:
                    ToastUtil.show(context, "您输入的密码过短!");
                    break;
                case 2:
                    ToastUtil.show(context, "您输入的密码过长!");
                    break;
                case 3:
                    ToastUtil.show(context, "您输入的密码不合规则!");
                    break;
            }
            return;
        }

        if (newpassword2.isEmpty()) {
            ToastUtil.show(context, "请再次输入新密码!");
            return;
        }

        // The check runs after trimming, so two entries that differ only in outer spaces count as
        // equal.
        if (!newpassword.equals(newpassword2)) {
            ToastUtil.show(context, "两次输入的密码不一样!");
            return;
        }

        // Only onSuccess and the three failure callbacks dismiss this dialog, so every presenter
        // path has to end in one of them.
        loadingDialog.show("正在修改...");
        String userId = UserDataManager.getCurrentUserId();
        ((ChangePwdPresenter) presenter).changePassword(userId, Md5Util2.shortMd5(oldpassword),
                Md5Util2.shortMd5(newpassword));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onFailure(String message) {
        loadingDialog.dismiss();
        // A null message falls back to the generic "failed, please retry" text.
        ToastUtil.show(context, message == null ? "修改密码失败，请重试!" : message);
    }

    /**
     * This failure only closes the dialog and shows no message.
     */
    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();

    }

    @Override
    public void onSuccess() {
        loadingDialog.dismiss();
        ToastUtil.show(context, "修改密码成功!");
        // After a successful change the user is logged out instead of being popped back to the
        // previous screen.
        logout();
    }

    void onBackClick(View v) { pop(); }

    /**
     * 修改密码成功后退出并返回登录界面
     */
    private void logout() {
        // Both preference stores are cleared and auto-login is switched off before the current
        // user is dropped. LoginActivity is then started and the host activity finished, so back
        // does not return to the logged-out screens.
        ModulePreference.getInstance().clear();
        TTLockPrefs.getInstance().clear();
        AppSettings.getInstance().setAutoLogin(false);

        UserDataManager.clearCurrentUser();

        startActivity(new Intent(context, LoginActivity.class));
        activity.finish();
    }


}
