/*
 * Screen for sending a lock key to another phone number, either permanent or limited to a chosen
 * effective and expiration time. As digits are typed, the phone field is regrouped into 3-4-4
 * form. A combined stream over the phone, switch-status and two date texts enables the submit
 * button only when the input is complete. Submitting may first detour through a gesture-password
 * check whose success arrives as an EventBus string and re-enters sendKey. The request goes to
 * KeyboardPwdPresenter, whose callbacks close the loading dialog and report the result. Contacts
 * picked in PhoneContactFragment also come back through EventBus.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLocKeyboardPwd;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.bean.UserContacts;
import com.dalbenix.smartkeyphone.ui.contacts.PhoneContactFragment;
import com.dalbenix.smartkeyphone.ui.system.ChangeGesturePwdFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.util.DateUtil;

import java.util.Date;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendKeyFragment extends MVPBaseFragment
        implements LockKeyboardPwdContract.LockKeyboardPwdView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.tv_phone_error)
    TextView tvPhoneError;
    @Bind(R.id.tv_contact_name)
    TextView tvContactName;
    @Bind(R.id.tv_from_phone_contacts)
    ImageView tvFromPhoneContacts;
    @Bind(R.id.btn_submit_issued)
    Button btnSubmitIssued;
    @Bind(R.id.iv_permanent_switch)
    ImageView ivPermanentSwitch;
    @Bind(R.id.ll_effective_date)
    LinearLayout llEffectiveDate;
    @Bind(R.id.ll_expiration_date)
    LinearLayout llExpirationDate;
    @Bind(R.id.tv_key_effective_date)
    TextView tvKeyEffectiveDate;
    @Bind(R.id.tv_key_expiration_date)
    TextView tvKeyExpirationDate;
    @Bind(R.id.tv_switch_status)
    TextView tvSwitchStatus;

    /**
     * Which date the shared time picker is filling: 1 for the effective time, 2 for the expiration
     * time; onClick sets it just before the picker opens.
     */
    private int pickerType;
    /**
     * Chosen times in epoch milliseconds; both stay 0 until picked, so sendKey's order check
     * compares against 0 for a date not yet chosen.
     */
    private long effectiveTime;
    private long expirationTime;
    /**
     * Created on first use and reused for both dates, so its select listener reads pickerType at
     * selection time.
     */
    private TimePickerView timePicker = null;
    /**
     * The lock passed in the "KeyInfo" argument; sendKey reads its lock id.
     */
    private TTLockKeyList.KeyList keyInfo;

    public static SendKeyFragment newInstance(Bundle args) {
        SendKeyFragment fragment = new SendKeyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_send_key;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * sendKey casts presenter to KeyboardPwdPresenter, which relies on this method returning that
     * type.
     */
    protected KeyboardPwdPresenter newPresenter() {
        return new KeyboardPwdPresenter(context, this);
    }

    @Override
    protected void initView(Bundle state) {
        // Paired with unregister in onDestroyView; it lets gesture-check results and picked
        // contacts reach updateAction and updateContactInfo.
        EventBus.getDefault().register(this);

        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(mView -> pop());

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            // Keeps the text in the form "ddd dddd dddd" (13 characters for 11 digits). Because
            // setText below fires this method again, the rewritten text comes back through here,
            // and the cycle stops when rebuilding yields the same string.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断文本是否为空
                if (s == null || s.length() == 0) {
                    return;
                }
                //当文本长度为13位时，再次检测电话号码是否有效
                if (s.length() == 13) {
                    String phoneNumber = etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
                    tvPhoneError.setVisibility(ListUtil.isPhoneNumber(phoneNumber) ? View.INVISIBLE : View.VISIBLE);
                }
                //当文本长度为14位时，删除最后一个字符
                if (s.length() == 14) {
                    // Typing past a full 13-character number is undone by dropping the last
                    // character and moving the cursor to the end; returning skips the regrouping
                    // for this pass.
                    String number = etPhoneNumber.getText().toString().trim();
                    etPhoneNumber.setText(number.subSequence(0, number.length() - 1));
                    etPhoneNumber.setSelection(etPhoneNumber.getText().toString().trim().length());
                    return;
                }

                //在3号或8号位置添加空格
                StringBuilder builder = new StringBuilder();
                // Spaces are kept only at indexes 3 and 8 of the incoming text, and any other
                // space is dropped. Whenever the rebuilt text reaches length 4 or 9 with a digit
                // last, a space is inserted before that digit. Example: typing 4 after "138" gives
                // "1384", and at length 4 the builder becomes "138 4".
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    }
                    builder.append(s.charAt(i));
                    if (builder.length() == 4 || builder.length() == 9) {
                        if (builder.charAt(builder.length() - 1) != ' ') {
                            builder.insert(builder.length() - 1, ' ');
                        }
                    }
                }
                //文本发生改变时重新赋值
                if (!builder.toString().equals(s.toString())) {
                    // In the example, start=3 and before=0, and builder.charAt(3) is a space, so
                    // index = 3+1+1 = 5, just after the new digit. When a character was removed
                    // (before nonzero at a space, or 1 elsewhere), index falls back to start.
                    int index = start + 1;
                    //如果当前位置是空格，则光标再向右移动一位
                    if (builder.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    etPhoneNumber.setText(builder.toString());
                    //设置当前光标的位置
                    etPhoneNumber.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        keyInfo = getArguments().getParcelable("KeyInfo");
    }

    @OnClick({
            R.id.tv_from_phone_contacts,
            R.id.ll_effective_date,
            R.id.ll_expiration_date,
            R.id.btn_submit_issued,
            R.id.rl_permanent_key
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_from_phone_contacts:
                start(PhoneContactFragment.newInstance(new Bundle()));
                break;
            case R.id.ll_effective_date:
                pickerType = 1;
                showTimePicker();
                break;
            case R.id.ll_expiration_date:
                pickerType = 2;
                showTimePicker();
                break;
            case R.id.btn_submit_issued:
                // When the send-key setting is on and the door gesture password flag is set, the
                // gesture screen opens with isTTLockVerify and nothing is sent yet. Sending then
                // resumes only when updateAction receives "TTLockGesturePwdCheckSuccess";
                // otherwise the key is sent at once.
                if (TTLockPrefs.getInstance().isSettingEnabled(getString(R.string.setting_preferences_send_key))) {
                    //已设置手势密码
                    if (com.hyphenate.chatui.messaging.AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd")) {
                        Bundle args = new Bundle();
                        args.putBoolean("isTTLockVerify", true);
                        start(ChangeGesturePwdFragment.newInstance(args));
                        return;
                    }
                }
                sendKey();
                break;
            case R.id.rl_permanent_key:
                // The switch icon's selected state is the one record of permanent mode. sendKey
                // reads it, and the "1"/"0" written to tvSwitchStatus feeds the submit-enabling
                // stream in initData.
                ivPermanentSwitch.setSelected(!ivPermanentSwitch.isSelected());
                llEffectiveDate.setVisibility(ivPermanentSwitch.isSelected() ? View.GONE : View.VISIBLE);
                llExpirationDate.setVisibility(ivPermanentSwitch.isSelected() ? View.GONE : View.VISIBLE);
                tvSwitchStatus.setText(ivPermanentSwitch.isSelected() ? "1" : "0");
                break;
        }
    }

    @Override
    protected void initData(Bundle state) {
        super.initData(state);
        // RxTextView.textChanges emits each view's current text on subscription, so combineLatest
        // sets the button state at once and again on every change. A valid number qualifies with
        // status "1", or with both date texts non-empty.
        if (etPhoneNumber != null) {
            //手机号有效，且为永久钥匙或已选择生效和到期时间时，才能提交
            Observable.combineLatest(
                    RxTextView.textChanges(etPhoneNumber),
                    RxTextView.textChanges(tvSwitchStatus),
                    RxTextView.textChanges(tvKeyEffectiveDate),
                    RxTextView.textChanges(tvKeyExpirationDate),
                    (phone, switchStatus, effectiveDate, expirationDate) ->
                            ListUtil.isPhoneNumber(phone.toString().replaceAll(" ", ""))
                                    && ("1".equals(switchStatus.toString())
                                    || !effectiveDate.toString().isEmpty() && !expirationDate.toString().isEmpty()))
                    .subscribe(this::setSubmitEnabled);
        }
    }

    /**
     * Sets selected alongside enabled, so the button's selected-state appearance follows whether
     * submission is allowed.
     */
    void setSubmitEnabled(Boolean isEnabled) throws Exception {
        btnSubmitIssued.setEnabled(isEnabled);
        btnSubmitIssued.setSelected(isEnabled);
    }

    private void showTimePicker() {
        // Each opening resets the wheel to the current time, whatever was chosen before.
        hideKeyboard();
        if (timePicker == null) {
            timePicker = new TimePickerView(context, TimePickerView.Type.ALL);
            timePicker.setCyclic(false);
            //是否点击背景隐藏
            timePicker.setCancelable(true);
            //时间选择后回调
            timePicker.setOnTimeSelectListener(this::onDateSelected);
        }
        //当前时间默认选中
        timePicker.setDate(new Date());
        timePicker.show();
    }

    void onDateSelected(Date date) {
        long todayTimeMillis = System.currentTimeMillis();
        // A minute of slack lets the preselected current time pass: a pick of 10:00:00 is accepted
        // until now passes 10:01:00, and rejected after that.
        if (date.getTime() + 1000 * 60 < todayTimeMillis) {
            ActivityHelper.show(context, "请选择大于当前的时间!");
            return;
        }
        // Any other pickerType leaves both times unchanged; the formatted text updates the date
        // view that the submit stream watches.
        switch (pickerType) {
            case 1:
                //通过时间选择器获得有效时间(开始时间)
                effectiveTime = date.getTime();
                tvKeyEffectiveDate.setText(DateUtil.formatDateMinute(effectiveTime));
                break;
            case 2:
                expirationTime = date.getTime();
                tvKeyExpirationDate.setText(DateUtil.formatDateMinute(expirationTime));
                break;
        }
    }

    private void sendKey() {
        //发送请求必须比较有效期
        if (!ivPermanentSwitch.isSelected() && expirationTime < effectiveTime) {
            ActivityHelper.show(context, "到期时间不能早于生效时间，请重新选择!");
        } else {
            loadingDialog.show("发送钥匙...");
            //获取TTlockToken
            String TTlockToken = TTLockPrefs.getInstance().getStringValue("TTLockAccessToken");
            // The recipient is the digits with spaces removed and "yjb_" prefixed, e.g. "138 1234
            // 5678" becomes "yjb_13812345678".
            String phone = "yjb_" + etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
            //通过布尔值切换长期密码和临时密码
            boolean isEternal = ivPermanentSwitch.isSelected();
            ((KeyboardPwdPresenter) presenter).updateKeyboardPwd(TTlockToken, keyInfo.getLockId(), phone,
                    isEternal ? 0 : effectiveTime, isEternal ? 0 : expirationTime, System.currentTimeMillis());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Dismissing the picker keeps its dialog from staying open after the views it writes dates
        // into are gone.
        if (timePicker != null) {
            timePicker.dismiss();
        }
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(String action) {
        // Only the gesture-check success string triggers sending; other strings posted on the bus
        // are ignored.
        if (action != null) {
            switch (action) {
                case "TTLockGesturePwdCheckSuccess":
                    sendKey();
                    break;
            }
        }
    }

    //获取通讯录联系人信息
    @Subscribe
    public void updateContactInfo(UserContacts contact) {
        // With no thread mode given, this runs on the posting thread. Setting the phone text
        // passes it through the grouping watcher, and the cursor then goes to the end.
        String name = contact.getName();
        String phone = contact.getPhone();
        if (etPhoneNumber != null) {
            etPhoneNumber.getText().clear();
            etPhoneNumber.setText(phone);
            etPhoneNumber.setSelection(etPhoneNumber.getText().toString().trim().length());
            tvContactName.setVisibility(View.VISIBLE);
            tvContactName.setText(name);
        }
    }

    @Override
    public void onKeyboardPwdCreated(TTLocKeyboardPwd data) {
    }

    @Override
    public void onDeleted() {
    }

    @Override
    public void onDeleteFailed(String error) {
    }

    @Override
    public void onSuccess() {
        // Closes the loading dialog opened in sendKey and leaves the screen.
        loadingDialog.dismiss();
        ActivityHelper.show(context, "已经发送钥匙给对方!");
        pop();
    }

    @Override
    public void onCreateFailed(String error) {
        loadingDialog.dismiss();
        // The server's "Invalid user name" gets its own message saying the number is not
        // registered for the lock. A null error falls back to a generic retry prompt, and any
        // other text is shown as is.
        if ("Invalid user name".equals(error)) {
            ActivityHelper.show(context, "“对不起，该手机号未开通我家门锁!");
        } else {
            ActivityHelper.show(context, error == null ? "发送钥匙失败，请重试!" : error);
        }
    }

    @Override
    public void onFailed(String error) {
    }
}
