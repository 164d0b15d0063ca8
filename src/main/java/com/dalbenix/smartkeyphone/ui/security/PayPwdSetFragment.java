/*
 * Sets the payment password, and also leads to screens for changing or recovering it. initViews
 * picks one of two panels from the isHavePayPwd argument. It also attaches watchers that, as text
 * changes, toggle each field's clear icon and the submit button's selected state. A single
 * onClick, keyed on view id, handles clearing, show/hide toggles, submit validation and
 * navigation. Submit hashes the password with Md5Util2.shortMd5 and sends it through the
 * presenter's queryPayPwdStatus, whose callbacks close the loading dialog and then either leave
 * the screen or show an error.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
 * 描述	      支付密码设置
 *
 */

public class PayPwdSetFragment extends MVPBaseFragment<PwdSettingPresenter> implements PwdContract.PwdView{
    @Bind(R.id.title_bar) AppTitleBar titleBar;
    @Bind(R.id.et_pay_pwd) EditText etPayPwd;
    @Bind(R.id.iv_pwd_delete) ImageView ivPwdDelete;
    @Bind(R.id.login_eye) ImageView loginEye;
    @Bind(R.id.btn_submit) Button btnSubmit;
    @Bind(R.id.et_pay_pwd_re) EditText etPayPwdRe;
    @Bind(R.id.iv_pwd_delete_re) ImageView ivPwdDeleteRe;
    @Bind(R.id.login_eye_re) ImageView loginEyeRe;
    @Bind(R.id.ll_pay_pwd_first) LinearLayout llPayPwdFirst;
    @Bind(R.id.ll_pay_pwd_reset) LinearLayout llPayPwdReset;

    /**
     * The Bundle should carry the isHavePayPwd boolean. initViews dereferences getArguments()
     * directly, so the fragment needs non-null arguments before its views are set up.
     */
    public static PayPwdSetFragment newInstance(Bundle args) {
        PayPwdSetFragment fragment = new PayPwdSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_pwd_set;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setTitleBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(this::onBackClick);

        // true shows the reset panel and hides the first-time panel. A missing key defaults to
        // false, which shows the first-time panel.
        boolean  isHavePayPwd = getArguments().getBoolean("isHavePayPwd",false);
        if (isHavePayPwd){
            llPayPwdFirst.setVisibility(View.GONE);
            llPayPwdReset.setVisibility(View.VISIBLE);
        }else {
            llPayPwdFirst.setVisibility(View.VISIBLE);
            llPayPwdReset.setVisibility(View.GONE);
        }

        etPayPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers write btnSubmit's selected state, so the field edited last decides
                // it. For example, typing "1" in the first field and then clearing the second
                // leaves the button unselected, though the first field still has text.
                if (s.length() > 0) {
                    ivPwdDelete.setVisibility(View.VISIBLE);
                    btnSubmit.setSelected(true);
                } else {
                    ivPwdDelete.setVisibility(View.GONE);
                    btnSubmit.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPayPwdRe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivPwdDeleteRe.setVisibility(View.VISIBLE);
                    btnSubmit.setSelected(true);
                } else {
                    ivPwdDeleteRe.setVisibility(View.GONE);
                    btnSubmit.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_pwd_delete, R.id.btn_submit, R.id.login_eye, R.id.iv_pwd_delete_re, R.id.login_eye_re,
            R.id.rl_change_pay_pwd_remember,R.id.rl_change_pay_pwd_forget})
    public void onClick(View view) {
        // Both fields are read and trimmed on every click: submit validates them, and the eye
        // toggles use their lengths to place the cursor.
        String pwd = etPayPwd.getText().toString().trim();
        String pwd_re = etPayPwdRe.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_pwd_delete:
                etPayPwd.getText().clear();
                break;
            case R.id.btn_submit:
                if (pwd.isEmpty()){
                    ToastUtil.showToast(context,"请输入支付密码!");
                }else if (ListUtil.checkPassword(pwd)!=0){
                    switch (ListUtil.checkPassword(pwd)){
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
                }else if (pwd_re.isEmpty()){
                    ToastUtil.showToast(context,"请再次输入支付密码!");
                }else if (!pwd.equals(pwd_re)){
                    ToastUtil.showToast(context,"两次输入的密码不一样!");
                }else{
                    loadingDialog.show("正在提交...");
                    String userId = UserDataManager.getCurrentUserId();
                    // The hashed password and flag "1" go in a single call. Unlike
                    // PayPwdResetFragment there is no old-password verify step, which is why
                    // onVerifySuccess here does nothing.
                    presenter.queryPayPwdStatus(userId, Md5Util2.shortMd5(pwd), "1");
                }
                break;
            case R.id.login_eye:
                // A selected eye means the text is shown plainly. Pressing it while selected
                // restores the password input type and deselects it; otherwise it switches to
                // plain text and selects it.
                if (loginEye.isSelected()) {
                    etPayPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    loginEye.setSelected(false);
                } else {
                    etPayPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    loginEye.setSelected(true);
                }
                // Places the cursor at the length of the trimmed text after the type change. With
                // "abc " typed, that is index 3, before the trailing space.
                etPayPwd.setSelection(pwd.length());
                break;
            case R.id.iv_pwd_delete_re:
                etPayPwdRe.getText().clear();
                break;
            case R.id.login_eye_re:
                if (loginEyeRe.isSelected()) {
                    etPayPwdRe.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    loginEyeRe.setSelected(false);
                } else {
                    etPayPwdRe.setInputType(InputType.TYPE_CLASS_TEXT);
                    loginEyeRe.setSelected(true);
                }
                etPayPwdRe.setSelection(pwd_re.length());
                break;
            // Opens the change screen, which verifies the old password before sending the new one.
            case R.id.rl_change_pay_pwd_remember:
                start(new PayPwdResetFragment());
                break;
            case R.id.rl_change_pay_pwd_forget:
                start(new PayPwdValidateFragment());
                break;
        }

    }

    void onBackClick(View v) {
        pop();
    }

    /**
     * Unbinding after super.onDestroyView sets all ten bound fields to null, so the fragment stops
     * holding views of the destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected PwdSettingPresenter createPresenter() {
        return new PwdSettingPresenter(context, this);
    }

    /**
     * Called after queryPayPwdStatus succeeds. It dismisses the dialog opened in onClick, confirms
     * with a toast and leaves through pop().
     */
    @Override
    public void onPayPwdStatusLoaded(String info) {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context,"密码更新成功!");
        pop();
    }

    /**
     * A null error text falls back to a generic retry message, so a null error still produces a
     * toast.
     */
    @Override
    public void onPayPwdStatusFailed(String errorInfo) {
        loadingDialog.dismiss();
        ToastUtil.showFailure(context,errorInfo == null ? "密码更新失败，请重试!" : errorInfo);
    }

    @Override
    public void onVerifySuccess(String info) {

    }

    @Override
    public void onVerifyFailed(String errorInfo) {
        loadingDialog.dismiss();
        ToastUtil.showFailure(context,errorInfo == null ? "旧密码验证失败，请重试!" : errorInfo);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    /**
     * Unlike onServerFailure, this also shows the shared network-error notice from ActivityHelper.
     */
    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }
}
