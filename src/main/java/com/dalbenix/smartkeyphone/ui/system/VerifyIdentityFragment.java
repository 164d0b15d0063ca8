/*
 * A screen that asks the user to re-enter their password before a gesture password can be set.
 * Typing shows or hides the clear and eye icons, the eye icon toggles the field between masked and
 * plain text, and the title bar's right title checks the input against the stored password value.
 * On a match it opens GenerateGesturePwdFragment with request code 10; otherwise it shows an error
 * toast.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;

/**
 * 描述：验证身份界面
 */

public class VerifyIdentityFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_login_name)
    EditText etLoginName;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @Bind(R.id.iv_input_eye)
    ImageView ivInputEye;

    /**
     * Trimmed copy of the field's text, refreshed on each eye tap and each verification.
     */
    private String inputText;
    /**
     * True while the field shows plain text; it starts false, so the first eye tap reveals the
     * text.
     */
    private boolean passwordVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_identity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    void goBack(View view) {
        pop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::goBack);
        // The right title runs verification, while the left layout pops back.
        titleBar.setRightTitleClickListener(this::verifyInput);
        etLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icons' space in the layout when the field
                // empties.
                if (s.length() > 0) {
                    ivInputDelete.setVisibility(View.VISIBLE);
                    ivInputEye.setVisibility(View.VISIBLE);
                } else {
                    ivInputDelete.setVisibility(View.INVISIBLE);
                    ivInputEye.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.iv_input_delete, R.id.iv_input_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_input_delete:
                // Emptying the field fires onTextChanged with length 0, which hides both icons.
                etLoginName.setText("");
                break;
            case R.id.iv_input_eye:
                inputText = etLoginName.getText().toString().trim();
                // The selected state drives the eye icon's look and flips on each tap, kept apart
                // from passwordVisible.
                if (ivInputEye.isSelected()) {
                    ivInputEye.setSelected(false);
                } else {
                    ivInputEye.setSelected(true);
                }
                if (!passwordVisible) {
                    //密码可见
                    etLoginName.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordVisible = true;
                } else {
                    etLoginName.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                }
                // Puts the cursor at the end of the trimmed text after the type change; for "abc "
                // the index is 3, before the trailing space.
                etLoginName.setSelection(inputText.length());
                break;
            default:
                break;
        }
    }

    void verifyInput(View view) {
        inputText = etLoginName.getText().toString().trim();
        // Whitespace-only input trims to empty and gets the reminder toast; otherwise the short
        // MD5 of the trimmed input must equal the stored value exactly.
        if (inputText.isEmpty()) {
            ToastUtil.show(context, "你还没有输入呢!");
        } else {
            //验证
            if (Md5Util2.shortMd5(inputText).equals(ModulePreference.getInstance().getUserPassword())) {
                // On success the gesture setup screen is started with request code 10 and added to
                // the back stack.
                ToastUtil.show(context, "验证成功!");
                //成功则开始设置手势密码
                start(new GenerateGesturePwdFragment().transaction().requestCode(10)
                        .addToBackStack(true).build());
            } else {
                ToastUtil.show(context, "密码验证错误，请重新输入!");
            }
        }
    }
}
