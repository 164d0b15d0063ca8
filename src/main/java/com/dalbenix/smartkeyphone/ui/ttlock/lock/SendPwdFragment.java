/*
 * Lets the user pick a usage type and a time window, asks a presenter to create a keypad password
 * for the lock passed in the arguments, then shares the result by message or SMS. Radio changes
 * and date picks set useType, effectiveTime and expirationTime, and each change clears createdPwd,
 * so sharing always needs a password made from the current settings. The create button checks the
 * inputs, then calls createPassword either at once or after a gesture check whose success comes
 * back as an EventBus string. The presenter reports back through the view callbacks, which dismiss
 * the loading dialog and show the password.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLocKeyboardPwd;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.ui.system.ChangeGesturePwdFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.util.ShareHelper;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendPwdFragment extends MVPBaseFragment implements LockKeyboardPwdContract.LockKeyboardPwdView {

    /**
     * These fields are filled by the view binder when the view is bound and nulled again in
     * onDestroyView.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rg_use_time)
    RadioGroup rgUseTime;
    @Bind(R.id.tv_pwd_effective_date)
    TextView tvPwdEffectiveDate;
    @Bind(R.id.ll_effective_date)
    LinearLayout llEffectiveDate;
    @Bind(R.id.tv_pwd_expiration_date)
    TextView tvPwdExpirationDate;
    @Bind(R.id.ll_expiration_date)
    LinearLayout llExpirationDate;
    @Bind(R.id.tv_send_pwd_tip)
    TextView tvSendPwdTip;
    @Bind(R.id.tv_create_pwd)
    TextView tvCreatePwd;

    private TTLockKeyList.KeyList keyInfo;
    /**
     * Set to 1 or 2 just before the picker opens, so onDateSelected knows which of the two dates
     * to fill.
     */
    private int dateTarget;//生效日期 过期日期
    /**
     * Zero means not yet chosen, which is what the create button checks for.
     */
    private long effectiveTime, expirationTime;//单位毫秒
    private TimePickerView timePicker = null;
    /**
     * Starts at 2, matching the expiration row being hidden when the view is created.
     */
    private int useType = 2;//1单次2永久3时间段
    /**
     * Null until the presenter returns a password; the share buttons refuse to act while it is
     * null.
     */
    private String createdPwd = null;//生成的密码

    public SendPwdFragment() {

    }

    /**
     * The arguments must hold a parcelable under "KeyInfo", because initViews reads it and later
     * code calls its getters without a null check.
     */
    public static SendPwdFragment newInstance(Bundle args) {
        SendPwdFragment fragment = new SendPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPassword casts presenter to KeyboardPwdPresenter, so an override must return that
     * type.
     */
    protected KeyboardPwdPresenter newPresenter() {
        return new KeyboardPwdPresenter(this.activity, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ttlock_send_pwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registers for the gesture-check result; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onLeftClick(v));
        keyInfo = getArguments().getParcelable("KeyInfo");
        // Only the time-limited type, useType 3, needs an expiration date, so the row stays hidden
        // for the default type.
        llExpirationDate.setVisibility(View.GONE);
        rgUseTime.setOnCheckedChangeListener((rg, checkedId) -> onUseTypeChanged(rg, checkedId));

    }

    void onLeftClick(View v) {
        pop();
    }

    /**
     * Each case acts only when the type really changes, so re-checking the current button keeps
     * the created password; a real change clears it because the old password was made for another
     * type.
     */
    void onUseTypeChanged(RadioGroup rg, int checkedId) {
        switch (checkedId) {
            case R.id.rb_use_date_single://一次性
                if (useType != 1) {
                    useType = 1;
                    llExpirationDate.setVisibility(View.GONE);
                    tvSendPwdTip.setText(R.string.send_pwd_type_single);
                    createdPwd = null;
                }
                break;
            case R.id.rb_use_date_permanent://永久
                if (useType != 2) {
                    useType = 2;
                    llExpirationDate.setVisibility(View.GONE);
                    tvSendPwdTip.setText(R.string.send_pwd_type_permanent);
                    createdPwd = null;
                }
                break;
            case R.id.rb_use_date_time_limit://限时
                if (useType != 3) {
                    useType = 3;
                    llExpirationDate.setVisibility(View.VISIBLE);
                    tvSendPwdTip.setText(R.string.send_pwd_type_time_limit);
                    createdPwd = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The click handler of the view binder calls this method for all six ids.
     */
    @OnClick({R.id.ll_effective_date, R.id.ll_expiration_date, R.id.bt_create_password, R.id.ll_share_wechat, R.id.ll_share_qq, R.id.ll_share_sms})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_effective_date://生效日期
                dateTarget = 1;
                showTimePicker();
                break;
            case R.id.ll_expiration_date://过期日期
                dateTarget = 2;
                showTimePicker();
                break;
            case R.id.bt_create_password://生成密码
                // An effective time is required for every type, but an expiration time only for
                // useType 3.
                if (effectiveTime == 0) {
                    ActivityHelper.showToast(activity, "请选择生效时间!");
                    return;
                }
                if (useType == 3 && expirationTime == 0) {
                    ActivityHelper.showToast(activity, "请选择到期时间!");
                    return;
                }
                // For example, effective 10:00 and expiration 10:30 give 1,800,000 ms, which is
                // below 3,600,000 and is refused.
                if (useType == 3 && (expirationTime - effectiveTime) < 3600 * 1000) {
                    ActivityHelper.showToast(activity, "密码有效期必须不少于一小时!");
                    return;
                }
                // Nothing happens when the lock version is null; otherwise the gesture check runs
                // only when both the feature preference and the user flag are on.
                if (keyInfo.getLockVersion() != null) {
                    if (TTLockPrefs.getInstance().isFeatureEnabled(getString(R.string.setting_preferences_send_key))) {
                        if (AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd")) {
                            // The started fragment reports success through EventBus, and
                            // updateAction then calls createPassword.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isTTLockVerify", true);
                            start(ChangeGesturePwdFragment.newInstance(bundle));
                        } else {
                            createPassword();
                        }
                    } else {
                        createPassword();
                    }
                }
                break;
            case R.id.ll_share_wechat://分享给微信好友
                // Each share path needs a password made since the last change to type or dates.
                if (createdPwd == null) {
                    ActivityHelper.showToast(activity, "请先生成密码!");
                    return;
                }
                share(2);
                break;
            case R.id.ll_share_qq://分享给QQ好友
                if (createdPwd == null) {
                    ActivityHelper.showToast(activity, "请先生成密码!");
                    return;
                }
                share(1);
                break;
            case R.id.ll_share_sms://短信发送
                if (createdPwd == null) {
                    ActivityHelper.showToast(activity, "请先生成密码!");
                    return;
                }
                NetworkUtil2.sendSms(activity, buildShareText());
                break;
            default:
                break;
        }
    }

    /**
     * The dialog opened here is closed by onKeyboardPwdCreated, onNetworkFailure, onServerFailure
     * or onFailed. The current time goes along with the chosen window and type.
     */
    private void createPassword() {
        loadingDialog.show("生成密码...");
        String accessToken = TTLockPrefs.getInstance().getStringValue("TTLockAccessToken");
        ((KeyboardPwdPresenter) presenter).createKeyboardPwd(accessToken, keyInfo.getLockId(), 4, useType, effectiveTime, expirationTime, System.currentTimeMillis());
    }

    private void showTimePicker() {
        // The picker is built once and reused, so its select listener always goes through
        // onDateSelected and the current dateTarget.
        if (timePicker == null) {
            timePicker = new TimePickerView(activity, TimePickerView.Type.ALL);
            //设置是否循环滚动
            timePicker.setCyclic(false);
            //设置是否可以取消
            timePicker.setCancelable(true);
            timePicker.setOnTimeSelectListener((date) -> onDateSelected(date));
        }
        // Each opening starts at the present moment, not at the date chosen last time.
        timePicker.setDate(new Date());
        timePicker.show();
    }

    /**
     * Share type 1 and type 2 pick one of the two message targets; any other value builds the
     * helper but shares nothing.
     */
    private void share(int shareType) {
        ShareHelper shareHelper = new ShareHelper(activity, context,
                "",
                buildShareText());
        switch (shareType) {
            case 1://QQ
                shareHelper.shareToQQ(null, "");
                break;
            case 2://微信
                shareHelper.shareToWeChat(0, "");
                break;
            default:
                break;
        }
    }

    /**
     * The pattern is chosen by useType; the time-limited pattern takes one more argument, the
     * expiration time. Values other than 1 to 3 fall back to the single-use pattern with a label
     * meaning unknown.
     */
    private String buildShareText() {
        String text = "";
        switch (useType) {
            case 1://一次性
                text = String.format(getString(R.string.send_password_single_content), createdPwd, DateUtil.formatDotMinute(effectiveTime),
                        "单次", keyInfo.getLockAlias());
                break;
            case 2://永久
                text = String.format(getString(R.string.send_password_permanent_content), createdPwd, DateUtil.formatDotMinute(effectiveTime),
                        "永久", keyInfo.getLockAlias());
                break;
            case 3://限时
                text = String.format(getString(R.string.send_password_time_limit_content), createdPwd, DateUtil.formatDotMinute(effectiveTime),
                        DateUtil.formatDotMinute(expirationTime), "限时", keyInfo.getLockAlias());
                break;
            default:
                text = String.format(getString(R.string.send_password_single_content), createdPwd,
                        DateUtil.formatDotMinute(effectiveTime),
                        "未知",
                        keyInfo.getLockAlias());
                break;
        }
        return text;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops further EventBus strings from
        // reaching a fragment that has no views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (timePicker != null) {
            timePicker.dismiss();
        }
    }

    @Override
    public void onSuccess() {

    }
    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onFailed(String errorMsg) {
        loadingDialog.dismiss();
        // A null message is replaced by a fixed retry hint, so a toast is always shown.
        ActivityHelper.showToast(activity, errorMsg == null ? "获取密码失败，请重试!" : errorMsg);
    }

    @Override
    public void onKeyboardPwdCreated(TTLocKeyboardPwd ttLocKeyboardPwd) {
        loadingDialog.dismiss();
        // the generated password is not written to the log
        LogUtil2.info("生成密码>>>");
        // Storing the password turns on the share buttons until the type or a date changes again.
        createdPwd = ttLocKeyboardPwd.getKeyboardPwd();
        tvCreatePwd.setText(createdPwd);
    }

    @Override
    public void onDeleted() {

    }

    @Override
    public void onDeleteFailed(String errorMessage) {

    }

    @Override
    public void onCreateFailed(String errorMessage) {

    }

    /**
     * Runs on the main thread, so createPassword can show the dialog at once; strings other than
     * the success action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(String action) {
        if (action == null) return;
        switch (action) {
            case "TTLockGesturePwdCheckSuccess":
                createPassword();
                break;
        }
    }

    /**
     * Picks up to one minute in the past are still accepted, which allows for time spent in the
     * picker.
     */
    void onDateSelected(Date date) {
        long time = System.currentTimeMillis();
        // For example, with now at 12:00:30, a pick of 12:00 gives 12:01:00, which is not earlier,
        // so it passes; a pick of 11:59 gives 12:00:00, which is earlier, so it is refused.
        if ((date.getTime() + 60 * 1000) < time) {
            ActivityHelper.showToast(activity, "请选择大于当前的时间!");
            return;
        }
        switch (dateTarget) {
            case 1://生效日期
                effectiveTime = date.getTime();
                createdPwd = null;
                tvPwdEffectiveDate.setText(DateUtil.formatDateMinute(effectiveTime));
                break;
            case 2://过期日期
                expirationTime = date.getTime();
                createdPwd = null;
                tvPwdExpirationDate.setText(DateUtil.formatDateMinute(expirationTime));
                break;
            default:
                break;
        }
    }

}
