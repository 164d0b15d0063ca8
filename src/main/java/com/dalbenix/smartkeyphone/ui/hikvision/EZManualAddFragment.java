/*
 * Collects a device serial number and verification code for adding a device. The submit button is
 * enabled only while both inputs are non-empty; combineLatest over the two text-change streams
 * drives this. On submit the trimmed values go back to the caller as a result with code 10, and
 * the screen closes. The home screen reads them under its request code 1.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AppTitleBar;

import io.reactivex.Observable;

public class EZManualAddFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.btn_monitor_submit)
    Button btnMonitorSubmit;
    @Bind(R.id.et_device_serial_number)
    EditText etDeviceSerialNumber;
    @Bind(R.id.et_device_verification_code)
    EditText etDeviceVerificationCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_manual_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(ManualAddClickListener.create(this));

        // 输入框变化时提交按钮的状态跟着变化
        Observable.combineLatest(RxTextView.textChanges(etDeviceSerialNumber),
                RxTextView.textChanges(etDeviceVerificationCode),
                CharSequencePairFunction.getInstance()).subscribe(ManualAddResultConsumer.create(this));
    }

    /**
     * True only when both inputs are non-empty; this decides whether submit can be pressed.
     */
    static boolean isInputValid(CharSequence serialNumber, CharSequence code) {
        return StringUtil.isNotEmpty(serialNumber) && StringUtil.isNotEmpty(code);
    }

    /**
     * setSelected is set along with setEnabled so a state selector on the button can change its
     * look.
     */
    void onSubmitStateChange(Boolean enable) {
        btnMonitorSubmit.setEnabled(enable);
        btnMonitorSubmit.setSelected(enable);

    }

    @OnClick(R.id.btn_monitor_submit)
    public void onClick() {
        String serialNumber = etDeviceSerialNumber.getText().toString().trim();
        String verificationCode = etDeviceVerificationCode.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString("serialNumber", serialNumber);
        bundle.putString("verificationCode", verificationCode);
        // The caller's onFragmentResult receives this bundle once the screen is popped.
        setFragmentResult(10, bundle);
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
