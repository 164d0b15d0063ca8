/*
 * Screen for adding a fingerprint to a lock: the user enters a name and either marks it permanent
 * or picks effective and expiration times. A form check enables the submit button, and submitting
 * starts a Bluetooth connect through TTLockManager. EventBus bundles then drive the steps: once
 * the device is connected the fingerprint is added, and once it is added its validity period is
 * written if dates were chosen and the record is uploaded through the presenter. When the upload
 * succeeds, a refresh bundle is posted and the fragment is popped.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.utils.JsonUtil;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.renvafen.widget.AppTitleBar;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockFingerprint;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.util.DateUtil;

import io.reactivex.Observable;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FingerprintAddFragment extends MVPBaseFragment implements FingerprintContract.View2 {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_fingerprint_name)
    EditText etFingerprintName;
    @Bind(R.id.tv_switch_status)
    TextView tvSwitchStatus;
    @Bind(R.id.iv_permanent_switch)
    ImageView ivPermanentSwitch;
    @Bind(R.id.tv_fingerprint_effective_date)
    TextView tvFingerprintEffectiveDate;
    @Bind(R.id.ll_effective_date)
    LinearLayout llEffectiveDate;
    @Bind(R.id.tv_fingerprint_expiration_date)
    TextView tvFingerprintExpirationDate;
    @Bind(R.id.ll_expiration_date)
    LinearLayout llExpirationDate;
    @Bind(R.id.btn_submit_issued)
    Button btnSubmitIssued;
    /**
     * Both times are epoch milliseconds; 0 means not picked, and it is also forced to 0 when the
     * fingerprint is made permanent.
     */
    private long effectiveTime;
    private long expirationTime;

    private int pickerTarget;//1=effectiveTime;2=expirationTime

    private TTLockKeyList.KeyList keyInfo;

    /**
     * Created on first use and then reused for both date rows; pickerTarget decides which field a
     * pick fills.
     */
    private TimePickerView timePicker = null;

    public static FingerprintAddFragment newInstance(Bundle args) {
        FingerprintAddFragment fragment = new FingerprintAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_fingerprint_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView; between the two,
        // updateAction receives connect and add-fingerprint bundles on the main thread.
        EventBus.getDefault().register(this);

        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(AddFragmentClickListener.create(this));
        // The "KeyInfo" argument is required: submit and every lock event read the MAC, keys and
        // lock id from it.
        keyInfo = getArguments().getParcelable("KeyInfo");

    }

    void onBackClick(View view) {
        pop();
    }

    @OnClick({R.id.ll_effective_date, R.id.ll_expiration_date,R.id.rl_permanent_fingerprint,
            R.id.btn_submit_issued})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_effective_date:
                pickerTarget = 1;
                showTimePicker();
                break;
            case R.id.ll_expiration_date:
                pickerTarget = 2;
                showTimePicker();
                break;
            case R.id.rl_permanent_fingerprint:
                // The selected state of the switch image is the permanent flag. tvSwitchStatus
                // mirrors it as "1"/"0" because the form validator only sees text streams.
                ivPermanentSwitch.setSelected(!ivPermanentSwitch.isSelected());
                llEffectiveDate.setVisibility(ivPermanentSwitch.isSelected() ? View.GONE : View.VISIBLE);
                llExpirationDate.setVisibility(ivPermanentSwitch.isSelected() ? View.GONE : View.VISIBLE);
                tvSwitchStatus.setText(ivPermanentSwitch.isSelected() ? "1" : "0");
                if (ivPermanentSwitch.isSelected()) {
                    // Clearing the times makes the add step skip the period write, since that step
                    // checks for expirationTime != 0. If the switch is turned off again, both
                    // dates must be picked anew before the form is valid.
                    effectiveTime = 0;
                    expirationTime = 0;
                    tvFingerprintEffectiveDate.setText("");
                    tvFingerprintExpirationDate.setText("");
                }
                break;
            case R.id.btn_submit_issued:
                // Permanent fingerprints skip the date order check. Effective 10:00 with
                // expiration 09:00 is rejected, while equal times pass.
                if (!ivPermanentSwitch.isSelected() && expirationTime < effectiveTime) {
                    ToastUtil.showToast(activity, "到期时间不能早于生效时间，请重新选择!");
                    break;
                }
                // connect only starts the connection; the fingerprint is added in updateAction
                // once "TTLockDeviceConnected" arrives.
                loadingDialog.show("连接设备...");
                TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
                break;
        }
    }

    private void showTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePickerView(activity,
                    TimePickerView.Type.ALL);
            timePicker.setCyclic(false);
            timePicker.setCancelable(true);
            timePicker.setOnTimeSelectListener(TimeSelectListener.create(this));
        }
        // Each opening resets the picker to the current time instead of showing the last pick.
        timePicker.setTime(new Date());
        timePicker.show();
    }

    void onDateSelected(Date date) {
        long currentTime = System.currentTimeMillis();
        // One-minute grace for minute-precision picks. With now 12:00:45, 12:00 passes (12:01:00 ≥
        // 12:00:45) but 11:59 fails (12:00:00 < 12:00:45). Expiration is compared with effective
        // time on submit.
        if (date.getTime() + 60000 < currentTime) {
            ToastUtil.showToast(activity, "请选择大于当前的时间!");
            return;
        }

        switch (pickerTarget) {
            case 1:
                effectiveTime = date.getTime();
                tvFingerprintEffectiveDate.setText(DateUtil.formatDateMinute(effectiveTime));
                break;
            case 2:
                expirationTime = date.getTime();
                tvFingerprintExpirationDate.setText(DateUtil.formatDateMinute(expirationTime));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views and then unregistering stops further EventBus bundles from reaching
        // handlers that use these fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (timePicker != null) {
            timePicker.dismiss();
        }
    }

    @Override
    public void onNetworkFailure() {
        // Network and server failures only close the dialog; no message is shown.
        loadingDialog.dismiss();
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }


    @Override
    public void onLoadFailure(String message) {

    }

    @Override
    public void onFingerprintsLoaded(TTLockFingerprint info) {

    }

    @Override
    public void onAddSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showToast(activity, "添加成功!");
        Bundle bundle = new Bundle();
        bundle.putString("action", "refreshFingerprint");
        // Whoever listens for "refreshFingerprint" can reload its list. This fragment also
        // receives the bundle, but its switch has no case for that action.
        EventBus.getDefault().post(bundle);

        pop();
    }

    @Override
    public void onAddFailure(String message) {
        loadingDialog.dismiss();
        ToastUtil.showToast(activity,
                (message == null ? "添加失败，请重试!" : message));
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle bundle) {
        // A bundle without an action becomes "" and matches no case.
        switch (bundle.getString("action", "")) {
            case "TTLockDeviceConnected":
                ExtendedBluetoothDevice deviceInfo = bundle
                        .getParcelable("deviceInfo");

                String lockVersion = JsonUtil.getInstance().toJson(keyInfo.getLockVersion());
                // lockVersion is sent as its JSON form; the add result returns later as a
                // "TTLockAddFingerPrint" bundle carrying the new fingerprint number.
                TTLockManager.getTtLockApi().addFingerPrint(deviceInfo, 0, lockVersion, keyInfo.getAdminPwd(),
                        keyInfo.getLockKey(), keyInfo.getLockFlagPos(), keyInfo.getAesKeyStr());

                break;
            case "TTLockAddFingerPrint":
                loadingDialog.show("更新数据...");
                //添加指纹成功，上传
                long fingerPrintNumber = bundle.getLong("fingerprintNumber");
                // A nonzero expiration means dates were picked, so the period is written to the
                // lock. The upload below is issued right after, without waiting for this call's
                // result.
                if (expirationTime != 0) {
                    ExtendedBluetoothDevice deviceInfo1 = bundle
                            .getParcelable("deviceInfo");

                    String lockVersion2 = JsonUtil.getInstance().toJson(keyInfo.getLockVersion());
                    TTLockManager.getTtLockApi().modifyFingerPrintPeriod(deviceInfo1, 0, lockVersion2, keyInfo.getAdminPwd(),
                            keyInfo.getLockKey(), keyInfo.getLockFlagPos(), fingerPrintNumber, effectiveTime, expirationTime,
                            keyInfo.getAesKeyStr(), keyInfo.getTimezoneRawOffset());
                }

                // The access token is read from the TTLock preferences under "TTLockAccessToken".
                String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                ((FingerprintPresenter) presenter).addFingerprint(accessToken, keyInfo.getLockId(), String.valueOf(fingerPrintNumber),
                        etFingerprintName.getText().toString().trim(),
                        effectiveTime, expirationTime,
                        System.currentTimeMillis());
                break;
        }
    }

    @Override
    protected FingerprintPresenter createPresenter() {
        return new FingerprintPresenter(activity, this);
    }

    @Override
    protected void bindSubmitValidation(Bundle savedInstanceState) {
        super.bindSubmitValidation(savedInstanceState);
        // The check skips setup when the view fields are not bound.
        if (etFingerprintName != null) {
            // 名称/永久开关/生效时间/失效时间
            Observable<Boolean> formValidation = Observable.combineLatest(
                    RxTextView.textChanges(etFingerprintName),
                    RxTextView.textChanges(tvSwitchStatus),
                    RxTextView.textChanges(tvFingerprintEffectiveDate),
                    RxTextView.textChanges(tvFingerprintExpirationDate),
                    AddFormValidator.getInstance());
            // combineLatest emits only after all four text streams have emitted. textChanges emits
            // the current text on subscribe, so the button state is computed right away: disabled
            // for an empty form.
            formValidation.subscribe(BooleanResultConsumer.create(this));
        }
    }

    // 名称必填，且为永久有效或已选择生效和失效时间
    static Boolean isFormValid(CharSequence name, CharSequence switchStatus, CharSequence effectiveDate,
            CharSequence expirationDate) throws Exception {
        // && binds tighter than ||, so the name must be non-blank in every case. Name "a" with
        // switch "1" and empty dates is valid; switch "0" with only an effective date is not; a
        // name of "  " always fails.
        return !name.toString().trim().isEmpty() && ("1".equals(switchStatus.toString())
                || !effectiveDate.toString().isEmpty() && !expirationDate.toString().isEmpty());
    }

    void setSubmitEnabled(Boolean enabled) throws Exception {
        btnSubmitIssued.setEnabled(enabled);
        // Selected is kept in step with enabled, so the button's selected styling follows the
        // form's validity.
        btnSubmitIssued.setSelected(enabled);
    }

}
