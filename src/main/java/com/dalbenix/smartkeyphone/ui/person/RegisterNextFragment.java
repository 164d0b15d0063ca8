/*
 * Runs the second registration step. It takes the phone numbers from its arguments and checks the
 * typed password. It then hands the password, hashed by Md5Util2.shortMd5, to a RegisterPresenter
 * with both numbers. The presenter answers through the RegisterContract.RegisterView callbacks,
 * and the ones with bodies hide the loading dialog shown on submit. On success LoginActivity opens
 * with the phone and password, and ButterKnife-bound view fields are released in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

public class RegisterNextFragment extends MVPBaseFragment implements RegisterContract.RegisterView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_user_pwd)
    EditText etUserPwd;
    @Bind(R.id.iv_register_eye)
    ImageView ivRegisterEye;

    private String userPhone;
    private String recommendPhone;

    public static RegisterNextFragment newInstance(Bundle args) {
        RegisterNextFragment fragment = new RegisterNextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_next;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(RegisterNextClickListener.create(this));
        // getArguments() is null unless the fragment was given a Bundle, as newInstance does when
        // passed a non-null one; these keys must match what the caller stored.
        userPhone = getArguments().getString("userPhone");
        recommendPhone = getArguments().getString("recommendPhone");
    }

    void onBackClick(View view) {
        pop();
    }

    @OnClick({R.id.btn_submit, R.id.iv_register_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String password = etUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(context, "请输入密码!");
                    return;
                }
                // Only code 0 submits; codes 1, 2 and 3 each show their own toast, and any other
                // value does nothing and shows no dialog.
                switch (ListUtil.checkPassword(password)) {
                    case 0:
                        loadingDialog.showLoading("完成注册...");
                        ((RegisterPresenter) presenter).register(userPhone, Md5Util2.shortMd5(password), recommendPhone);
                        break;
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
                break;
            case R.id.iv_register_eye:
                String pwd = etUserPwd.getText().toString().trim();
                // The icon's selected state records whether the password is currently shown, so a
                // click while selected masks it again.
                if (ivRegisterEye.isSelected()) {
                    etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivRegisterEye.setSelected(false);
                } else {
                    etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_TEXT);
                    ivRegisterEye.setSelected(true);
                }
                // After the input type changes, the cursor is placed at the trimmed length; with
                // text "ab1 " it lands at 3, before the trailing space.
                etUserPwd.setSelection(pwd.length());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    /**
     * Kept apart from createPresenter with a RegisterPresenter return type, so an override still
     * satisfies the cast in onClick.
     */
    protected RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter(context, this);
    }

    // 网络或服务器报错
    @Override
    public void onNetworkFailure() {
        loadingDialog.hideLoading();
        // Unlike onServerFailure, a network failure also closes the screen through
        // ActivityHelper.close.
        ActivityHelper.close(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.hideLoading();
    }

    @Override
    public void onRegisterSuccess() {
        // The field is read again here, so LoginActivity receives the plain trimmed text, not the
        // hash that was sent to the presenter.
        String pwd = etUserPwd.getText().toString().trim();
        loadingDialog.hideLoading();
        ToastUtil.show(context, "注册成功!");
        // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity in the task and removes the
        // activities above it; the host activity is then finished as well.
        startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("LoginPhone", userPhone)
                .putExtra("LoginPassword", pwd));
        activity.finish();
    }

    @Override
    public void showRegisterError(String msg) {
        loadingDialog.hideLoading();
        // A null message falls back to a fixed retry text.
        ToastUtil.show(context, msg == null ? "注册失败，请重试!" : msg);
    }

    @Override
    public void showUser(EaseUser user) {

    }

    @Override
    public void onCheckSuccess(String checkTag) {

    }

    @Override
    public void showCheckError(String msg) {

    }

    @Override
    public void showVerifyCode(String code) {

    }

    @Override
    public void showVerifyError(String msg) {

    }

    @Override
    public void showUserError(String msg) {

    }

}
