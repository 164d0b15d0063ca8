/*
 * Collects a device verification code and returns it to the fragment that started this one. Text
 * changes from an RxBinding stream reach onInputChanged through ShopHomeCallbacks, and the submit
 * button is enabled only while the input has text. Submitting stores the trimmed text under
 * "verificationCode", sets it as the fragment result with request code 13 and pops this fragment.
 * The title bar's left area pops without setting a result.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;

/**
 * 获取设备验证码.
 */
public class EZVerificationFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_device_verification_code)
    EditText etDeviceVerificationCode;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @Bind(R.id.btn_monitor_submit)
    Button btnMonitorSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_verification;
    }

    @OnClick({R.id.iv_input_delete, R.id.btn_monitor_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_input_delete://清空验证码
                etDeviceVerificationCode.getText().clear();
                break;
            case R.id.btn_monitor_submit:
                Bundle bundle = new Bundle();
                // The text is trimmed, so input made only of spaces is returned as an empty code
                // even though the button was enabled.
                bundle.putString("verificationCode", etDeviceVerificationCode.getText().toString().trim());
                setFragmentResult(13, bundle);
                pop();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // The left area of the title bar goes through VerificationClickListener.
        titleBar.setLeftLayoutClickListener(VerificationClickListener.create(this));
        //监听EditText的文字输入
        RxTextView.textChanges(etDeviceVerificationCode).subscribe(ShopHomeCallbacks.create(this));
    }

    void onBackClick(View view) {
        pop();
    }

    void onInputChanged(CharSequence charSequence) throws Exception {
        // Null text changes nothing. Empty text hides the clear button and deselects and disables
        // submit, and any text does the reverse.
        if (charSequence != null) {
            ivInputDelete.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
            btnMonitorSubmit.setSelected(charSequence.length() > 0);
            btnMonitorSubmit.setEnabled(charSequence.length() > 0);
        }
    }

}
