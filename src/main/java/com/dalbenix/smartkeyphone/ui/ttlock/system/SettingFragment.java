/*
 * Runs the per-lock settings screen. It shows the lock's number, alias, keyboard password and
 * gesture-password state. From it the user can rename the lock, set the admin keyboard password,
 * open the gesture-password or security screens, or request the server time. Lock data comes from
 * the KeyInfo parcelable read in initView, and initData and every action read it. Setting the
 * admin password passes through the dialog, then connectWithPwd and a Bluetooth connect. A
 * TTLockDeviceConnected EventBus event leads to the SDK write, then a
 * TTLockSetAdminKeyboardPassword event leads to the presenter save, and adminPwdInput carries the
 * entered password through all those steps.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.bean.TTLockTime;
import com.dalbenix.smartkeyphone.ui.system.GesturePwdFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.widget.ttlock.InputDialog;
import com.dalbenix.smartkeyphone.widget.ttlock.SettingItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends MVPBaseFragment implements SettingContract.SettingView{

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.tv_lock_number)
    TextView tvLockNumber;

    @Bind(R.id.tv_lock_name)
    TextView tvLockName;

    @Bind(R.id.tv_admin_password)
    TextView tvAdminPassword;

    @Bind(R.id.siv_unlock_remind)
    SettingItemView sivUnlockRemind;

    @Bind(R.id.siv_touch_unlock)
    SettingItemView sivTouchUnlock;

    @Bind(R.id.tv_is_gesture_pwd)
    TextView tvIsGesturePwd;

    /**
     * Lock record from the KeyInfo argument. A successful rename updates its alias in place, so
     * the next name dialog receives the new alias.
     */
    private TTLockKeyList.KeyList lockInfo;
    //设置门锁名称
    private InputDialog lockNameDialog = null;
    //设置密码
    private InputDialog adminPwdDialog = null;
    /**
     * Password typed into the admin dialog, set by connectWithPwd and read later by the connected
     * event, the server save and onAdminPwdUpdated's label; null before the first valid entry.
     */
    private String adminPwdInput = null;

    /**
     * Read from prefs in initData only; the gesture-done event updates prefs and the label but
     * leaves this field unchanged.
     */
    private boolean isGesturePwdSet = false;



    /**
     * args must hold the KeyInfo parcelable, since initView reads it into lockInfo and later steps
     * dereference it.
     */
    public static SettingFragment newInstance(Bundle args) {
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_setting;
    }

    /**
     * One handler for all five bound rows, chosen by view id. The two dialog rows build a new
     * InputDialog each time and store it, so the callbacks dismiss the dialog that is currently
     * showing.
     */
    @OnClick({R.id.ll_set_lock_name, R.id.ll_set_admin_pwd, R.id.rl_security_setting,
            R.id.rl_set_lock_time, R.id.ll_set_gesture_pwd})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_set_gesture_pwd:
                start(new GesturePwdFragment());
                break;
            case R.id.rl_security_setting:
                start(SecuritySettingFragment.newInstance(new Bundle()));
                break;
            case R.id.rl_set_lock_time:
                // Uses the access token saved under TTLockAccessToken and the current epoch
                // milliseconds. The cast relies on presenter being the TTLockPresenter returned by
                // newSettingPresenter.
                String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                ((TTLockPresenter)presenter).fetchServerTime(accessToken, lockInfo.getLockId(),
                        System.currentTimeMillis());
                break;
            case R.id.ll_set_lock_name:
                lockNameDialog = new InputDialog(context);
                lockNameDialog.builder().setCancelable(false)
                        .setListener(LockNameCallback.create(this), lockInfo.getLockAlias()).show();
                break;
            case R.id.ll_set_admin_pwd:
                adminPwdDialog = new InputDialog(context);
                // setMaxLength(18) limits the admin password entry to 18 characters inside the
                // dialog.
                adminPwdDialog.builder().setCancelable(false).setTitle("设置密码").setHint("请输入密码")
                        .setMaxLength(18)
                        .setListener(AdminPwdCallback.create(this)).show();
                break;
            default:break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Matches the register call in initView; EventBus rejects a second register of the same
        // subscriber, so the view lifecycle must pair the two.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration makes updateAction receive Bundle events on the main thread for as long as
        // the view exists.
        EventBus.getDefault().register(this);
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(SettingBackClickListener.create(this));
        sivUnlockRemind.init();
        sivTouchUnlock.init();

        Bundle bundle = getArguments();
        // A missing KeyInfo leaves lockInfo null, and the next access such as initData's
        // getLockName throws.
        lockInfo = bundle.getParcelable("KeyInfo");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle bundle){
        String action = bundle.getString("action", "");
        switch (action) {
            case "TTLockGesturePwdCreateDone":
                // The gesture screen's result is stored as a flag and the pattern string in prefs,
                // and the label switches to the modify text.
                String gesturePwd = bundle.getString("GesturePwd", "");
                TTLockPrefs.getInstance().put("TTLockUserIsGesturePwd", true);
                TTLockPrefs.getInstance().put("TTLockUserGesturePwd", gesturePwd);
                tvIsGesturePwd.setText("修改");
                break;
            case "TTLockDeviceConnected"://连接成功
                // Arrives after connectWithPwd starts the connection. The SDK call writes
                // adminPwdInput to the lock using the keys stored in lockInfo.
                ExtendedBluetoothDevice deviceInfo = bundle.getParcelable("deviceInfo");
                //初始化管理员密码
                String uid = JsonUtil.getInstance().toJson(lockInfo.getLockVersion());
                TTLockManager.getTtLockApi().setAdminKeyboardPassword(deviceInfo, 0, uid,
                        lockInfo.getAdminPwd(), lockInfo.getLockKey(), lockInfo.getLockFlagPos(),
                        lockInfo.getAesKeyStr(),
                        adminPwdInput);
                break;
            case "TTLockSetAdminKeyboardPassword"://更新键盘密码
                // Follows a successful SDK write. The same adminPwdInput is then sent to the
                // server, and the loading dialog shown here is dismissed by the admin-password or
                // failure callbacks.
                loadingDialog.show("更新密码...");
                String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                ((TTLockPresenter)presenter).saveKey(accessToken, lockInfo.getLockId(),
                        adminPwdInput, System.currentTimeMillis());
                break;
            default:break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newSettingPresenter so a subclass can supply its own TTLockPresenter; the
        // casts in this class depend on that type.
        return newSettingPresenter();
    }

    protected TTLockPresenter newSettingPresenter() {
        return new TTLockPresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //界面初始化
        if(tvLockNumber == null){
            return;
        }

        // tvLockNumber is null when views are not bound, and the early return above skips the
        // display. Past that point, lockInfo must already be set by initView.
        tvLockNumber.setText(lockInfo.getLockName());
        tvLockName.setText(lockInfo.getLockAlias());

        String noKeyPwd = lockInfo.getNoKeyPwd();

        // TextUtils.isEmpty treats both null and "" as unset, showing the go-set label instead of
        // the password.
        tvAdminPassword.setText(TextUtils.isEmpty(noKeyPwd) ? "去设置" : noKeyPwd);
        //手势密码设置
        isGesturePwdSet = TTLockPrefs.getInstance().getBoolean("TTLockUserIsGesturePwd");
        // The label comes from the prefs flag that updateAction sets after a gesture password is
        // created.
        String gesturePwd = isGesturePwdSet ? "修改" : "去设置";
        tvIsGesturePwd.setText(gesturePwd);
    }

    @Override
    public void onNetworkFailure() {
        // Network and server failures only dismiss the loading dialog and show no message.
        loadingDialog.dismiss();
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    void onBackClick(View view){
        pop();
    }

    /**
     * Empty input shows a toast and keeps the dialog open. Otherwise it stores the password,
     * closes the dialog, shows progress and connects to the lock's MAC. The connected event then
     * continues the flow.
     */
    void connectWithPwd(String pwd){
        // The log line masks the password instead of printing it.
        LogUtil2.debug("输入密码>>>******");
        if (pwd.isEmpty()) {
            ActivityHelper.showToast(context, "请输入管理员密码!");
        } else {
            adminPwdInput = pwd;
            adminPwdDialog.dismiss();
            loadingDialog.show("连接设备...");
            //去连接蓝牙
            TTLockManager.getTtLockApi().connect(lockInfo.getLockMac());
        }
    }

    /**
     * Empty names show a toast and keep the dialog open. A valid name closes it and is sent with
     * the token and current time. The alias changes locally only in onLockNameUpdated.
     */
    void updateLockName(String lockName){
        LogUtil2.debug("输入名称>>>" + lockName);
        if (lockName.isEmpty()) {
            ActivityHelper.showToast(context, "请输入门锁名称!");
        } else {
            lockNameDialog.dismiss();
            loadingDialog.show("更新名称...");
            String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
            ((TTLockPresenter)presenter).sendKeyRecord(accessToken, lockInfo.getLockId(),
                    lockName, System.currentTimeMillis());
        }
    }

    @Override
    public void onAdminPwdUpdated() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "更新键盘密码成功!");
        // The label shows the password held in adminPwdInput; lockInfo's noKeyPwd is left
        // unchanged.
        tvAdminPassword.setText(adminPwdInput);
    }

    @Override
    public void onAdminPwdUpdateFailed(String msg) {
        loadingDialog.dismiss();
        // A null message falls back to a generic retry text.
        ActivityHelper.showToast(context, msg == null ? "更新失败，请重试!" : msg);
    }

    @Override
    public void onLockTimeLoaded(TTLockTime lockTime) {
        // Only logs the lock time to minute precision; nothing on screen changes.
        LogUtil2.debug("锁时间>>>>>>" + DateUtil.formatDateMinute(lockTime.getDate()));
    }

    @Override
    public void onLockTimeFailed(String msg) {
        LogUtil2.error("更新锁时间失败>>>>>>" + msg);
    }

    @Override
    public void onLockNameUpdated(String lockName) {
        // The alias is updated on lockInfo first so later rename dialogs get it. A Bundle with
        // action TTLockUpdateLockName then notifies other subscribers, and this fragment's own
        // updateAction ignores it.
        lockInfo.setLockAlias(lockName);

        Bundle bundle = new Bundle();
        bundle.putString("action", "TTLockUpdateLockName");
        EventBus.getDefault().post(bundle);

        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "更新名称成功!");
        tvLockName.setText(lockName);
    }

    @Override
    public void onLockNameUpdateFailed(String msg) {
        loadingDialog.dismiss();
        // A null message falls back to the same generic retry text used for admin password
        // failures.
        ActivityHelper.showToast(context, msg == null ? "更新失败，请重试!" : msg);
    }
}
