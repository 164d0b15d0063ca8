/*
 * Drives the login screen: it checks the phone and password input, hashes the password with
 * Md5Util2.shortMd5 and passes the credentials to a LoginContract presenter, whose callbacks move
 * the flow forward. A successful fetchUser reaches onUserFetched, which puts the user at the front
 * of the history list and calls login2. onLoginSuccess then saves that history and opens
 * MainActivity. If the server reports a changed device or a first login, an SMS code dialog gates
 * a retry; phoneVerified and encryptedPassword carry state from the failed attempt to that retry.
 * The same path also handles the auto-login after registration in onNewIntent and a test account
 * loaded with loadCurrentUser.
 */
package com.dalbenix.smartkeyphone.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.easeui.domain.EaseUser;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.adapter.HistoryUserAdapter;
import com.dalbenix.smartkeyphone.bean.TestUserBean;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.VerificationDialog;

import java.util.List;

/**
 * Serves as both the click listener that the binder wires up and the view side of LoginContract.
 * onLoginSuccess and onLoginError switch to the UI thread themselves, while the fetch, load and
 * SMS callbacks touch views directly.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.LoginView {
    @Bind(R.id.et_login_phone)
    EditText etLoginPhone;
    @Bind(R.id.iv_phone_delete)
    ImageView ivPhoneDelete;
    @Bind(R.id.iv_login_history)
    ImageView ivLoginHistory;
    @Bind(R.id.et_login_password)
    EditText etLoginPassword;
    @Bind(R.id.iv_pwd_delete)
    ImageView ivPwdDelete;
    @Bind(R.id.iv_login_eye)
    ImageView ivLoginEye;
    @Bind(R.id.bt_login)
    Button btLogin;

    /**
     * Holds earlier logged-in users, newest first. initViews loads it from AppSettings,
     * addHistoryUser edits it and onLoginSuccess writes it back; it also backs the history popup's
     * adapter.
     */
    private List<EaseUser> historyUsers;
    /**
     * Created on the first showLoginHistory call and reused after that, so its adapter keeps the
     * list it was given at creation.
     */
    private PopupWindow historyPopup = null;
    private LoginContract.LoginPresenter loginPresenter;
    private AppSettings chatManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Prefills the phone field with the first history entry and puts the cursor at its end. The
     * text-change subscriptions emit the current text at once, which sets the delete icons and the
     * login button state at start.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ScreenAdapter.scaleActivity(this);
        StatusBarUtil.setTranslucentStatus(this);
        isTranslucent = StatusBarUtil.setStatusBarDarkMode(true, this);
        setStatusBarColor(R.color.title_bar_color);
        loginPresenter = new LoginPresenterImpl(this, activity);
        chatManager = AppSettings.getInstance();
        historyUsers = chatManager.getLoginUserList();
        if (ListUtil.isNotEmpty(historyUsers)) {
            String lastUser = historyUsers.get(0).getPhone();
            etLoginPhone.setText(lastUser);
            etLoginPhone.setSelection(historyUsers.get(0).getPhone().length());
            ivPhoneDelete.setVisibility(View.VISIBLE);
        }
        RxTextView.textChanges(etLoginPhone).subscribe(this::onPhoneTextChanged);
        RxTextView.textChanges(etLoginPassword).subscribe(this::onPasswordTextChanged);
    }

    @Override
    @OnClick({R.id.iv_login_logo, R.id.iv_phone_delete, R.id.iv_login_history,
            R.id.iv_pwd_delete, R.id.iv_login_eye, R.id.bt_login, R.id.tv_forget_pwd,
            R.id.tv_get_register, R.id.tv_get_test})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_logo:
                // 日志级别不为 0 时，连续点击 logo 五次打开 MainActivity(who=3)
                if (LogUtil2.logLevel != 0) {
                    // The count is a field, so it persists across clicks and resets only on
                    // reaching five. For example, five taps open MainActivity with who=3 and a
                    // sixth tap starts counting again at 1.
                    logoClickCount++;
                    if (logoClickCount == 5) {
                        startActivity(new Intent(activity, MainActivity.class)
                                .putExtra("who", 3));
                        logoClickCount = 0;
                    }
                }
                break;
            case R.id.iv_phone_delete:
                etLoginPhone.getText().clear();
                break;
            case R.id.bt_login:
                // Both inputs are trimmed, so input made only of spaces counts as empty and shows
                // the matching toast.
                String user = etLoginPhone.getText().toString().trim();
                String rawPassword = etLoginPassword.getText().toString().trim();
                if (user.isEmpty()) {
                    ToastUtil.show(activity, "请输入手机号!");
                    return;
                }
                if (rawPassword.isEmpty()) {
                    ToastUtil.show(activity, "请输入登录密码!");
                    return;
                }
                showLoading("正在登录...");
                // The hash is saved before the request, so the preference holds it even if the
                // login fails. doLogin hashes the raw password again because encrypted is false.
                ModulePreference.getInstance().setUserPassword(Md5Util2.shortMd5(rawPassword));
                doLogin(user, rawPassword, false, false);
                break;
            case R.id.iv_login_eye:
                String inputPassword = etLoginPassword.getText().toString().trim();
                // The selected state means the password is currently shown. Changing the input
                // type moves the cursor, so it is then put back at the end of the trimmed text.
                if (ivLoginEye.isSelected()) {
                    etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivLoginEye.setSelected(false);
                } else {
                    etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_NORMAL);
                    ivLoginEye.setSelected(true);
                }
                etLoginPassword.setSelection(inputPassword.length());
                break;
            case R.id.iv_pwd_delete:
                etLoginPassword.getText().clear();
                break;
            case R.id.iv_login_history:
                // With no saved users there is nothing to show, and the arrow is not toggled.
                if (CommonUtils.isListEmpty(historyUsers))
                    return;
                showLoginHistory();
                // The arrow flips on every tap; onHistoryItemClick sets it back to false when an
                // entry is chosen.
                ivLoginHistory.setSelected(!ivLoginHistory.isSelected());
                break;
            case R.id.tv_get_register:
                // The register, forgotten-password and logo paths all open MainActivity and differ
                // only in the who extra: 1, 2 or 3.
                startActivity(new Intent(activity, MainActivity.class)
                        .putExtra("who", 1));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(activity, MainActivity.class)
                        .putExtra("who", 2));
                break;
            case R.id.tv_get_test:
                // The test account path skips the input checks; onUserLoaded or onLoadError ends
                // the loading state.
                showLoading("正在登录...");
                loginPresenter.loadCurrentUser();
                break;

        }
    }

    /**
     * Any edit to the phone cancels an earlier SMS verification. The login button's selected state
     * shows whether both fields are non-empty, read from the fields rather than from the emitted
     * text so that both handlers agree.
     */
    void onPhoneTextChanged(CharSequence text) throws Exception {
        phoneVerified = false;
        if (text.length() > 0) {
            ivPhoneDelete.setVisibility(View.VISIBLE);
        } else {
            ivPhoneDelete.setVisibility(View.GONE);
        }
        if (etLoginPhone.getText().length() > 0 &&
                etLoginPassword.getText().length() > 0) {
            btLogin.setSelected(true);
        } else {
            btLogin.setSelected(false);
        }
    }

    /**
     * Works like the phone handler but leaves phoneVerified alone, so retyping the password keeps
     * a verification already done.
     */
    void onPasswordTextChanged(CharSequence text) throws Exception {
        if (text.length() > 0) {
            ivPwdDelete.setVisibility(View.VISIBLE);
        } else {
            ivPwdDelete.setVisibility(View.GONE);
        }
        if (etLoginPhone.getText().length() > 0 &&
                etLoginPassword.getText().length() > 0) {
            btLogin.setSelected(true);
        } else {
            btLogin.setSelected(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press that reaches the activity itself, outside any view that consumes it, closes the
        // soft keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The guide is scheduled only while the LoginExperienceGuide flag is unset.
        // restoreWindowAlpha sets the flag when the guide is dismissed, so the guide keeps
        // appearing until it has been closed once.
        if (hasFocus) {
            AppSettings settings = AppSettings.getInstance();
            if (!settings.getUserFlag("LoginExperienceGuide")) {
                // 显示登录体验指南界面
                ivLoginEye.postDelayed(this::showLoginGuide, 600);
            }
        }
    }

    /**
     * The first-login dialog's exit button closes the whole login screen.
     */
    void onCancelClick(View view) {
        finish();
    }

    @Override
    public void onNetworkFailure() {
        // Both failure callbacks end the loading state before reporting: network failures through
        // a message helper, server failures through a toast.
        hideLoading();
        ActivityHelper.showMessage(activity, getString(R
                .string.check_connection));
    }

    @Override
    public void onServerFailure() {
        hideLoading();
        ToastUtil.show(activity, getString(R.string.message_server_unavailable));
    }

    @Override
    public void onLoginSuccess() {
        // Saves the history edited in onUserFetched only once the chat login has succeeded, and
        // turns on the chat client's auto-login. Navigation is posted to the UI thread because
        // this callback is not assumed to arrive there.
        chatManager.setLoginUserList(historyUsers);
        EMClient.getInstance().getOptions().setAutoLogin(true);
        runOnUiThread(this::navigateToMain);
    }

    void navigateToMain() {
        hideLoading();
        // finish removes the login screen, so pressing back from MainActivity does not return to
        // it.
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    @Override
    public void onLoginError(String errorMessage, int errorCode) {
        // errorCode is not used; the detail goes only to the log and the user sees a generic
        // message.
        LogUtil2.e("登录错误>>>>>>>" + errorMessage);
        runOnUiThread(this::onLoginException);
    }

    void onLoginException() {
        hideLoading();
        ToastUtil.show(activity, getString(R.string.Login_exception));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Acts only when both extras are present; otherwise the new intent changes nothing.
        // Passing directly=true marks this login as authorized without an SMS check.
        super.onNewIntent(intent);
        // 注册完成后，获取账号密码登录
        String user = intent.getStringExtra("LoginPhone");
        String password = intent.getStringExtra("LoginPassword");
        if (user == null || password == null)
            return;
        LogUtil2.i("注册成功，自动登录...................");
        ModulePreference.getInstance().setUserPassword(Md5Util2
                .shortMd5(password));
        etLoginPhone.setText(user);
        etLoginPhone.setSelection(user.length());
        etLoginPassword.setText(password);
        etLoginPassword.setSelection(password.length());
        showLoading("正在登录");
        doLogin(user, password, false, true); //自动登录
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields; the list and popup references are then dropped as
        // well.
        ButterKnife.unbind(this);
        historyUsers = null;
        historyPopup = null;
    }

    void onHistoryItemClick(AdapterView<?> parent, View view, int position, long
            id) {
        // position indexes historyUsers directly, matching the adapter built from the same list.
        // Only the phone is filled in; the password field keeps what was typed.
        EaseUser user = historyUsers.get(position);
        if (user == null)
            return;
        etLoginPhone.setText(user.getPhone());
        etLoginPhone.setSelection(etLoginPhone.getText().length());

        // historyPopup is set here, because list items exist only after showLoginHistory has
        // created it.
        historyPopup.dismiss();
        ivLoginHistory.setSelected(false);
    }

    private void showLoginHistory() {
        // Built on the first call; later calls only show it again. Outside touches are enabled
        // together with a background drawable, so a tap outside dismisses it.
        if (historyPopup == null) {
            View contentView = ActivityHelper.inflate(activity, R.layout
                    .pop_login_history_list_view);
            ScreenAdapter.scaleView(contentView);
            historyPopup = new PopupWindow(contentView, LinearLayout
                    .LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            historyPopup.setOutsideTouchable(true);
            historyPopup.setBackgroundDrawable(new BitmapDrawable());
            ListView lvHistory = (ListView) contentView.findViewById(R.id
                    .lv_login_history);
            HistoryUserAdapter adapter = new HistoryUserAdapter(activity,
                    historyUsers, R.layout.list_item_login_history_user);
            lvHistory.setAdapter(adapter);
            lvHistory.setOnItemClickListener(this::onHistoryItemClick);
        }
        // Anchored directly below the phone field with no offset.
        historyPopup.showAsDropDown(findViewById(R.id.et_login_phone), 0, 0);
    }

    /**
     * Keeps the hash used in the last doLogin call, so loginAfterVerification can retry without
     * the raw password.
     */
    private String encryptedPassword;
    /**
     * Starts at 0, so the first sendSmsCode call always requests a code.
     */
    private long lastSmsTime; // 上次发送短信时间

    // 执行登录
    private void doLogin(String user, String password, boolean encrypted, boolean
            directly) {
        // encrypted says whether password is already the shortMd5 hash, as it is for the test
        // account and the SMS retry; otherwise it is hashed here. For example, from the login
        // button a raw "abc" is sent as shortMd5("abc").
        if (encrypted) {
            encryptedPassword = password;
        } else {
            encryptedPassword = Md5Util2.shortMd5(password);
        }
        String isBeAuthorize = "0";
        // Yields "1" when the caller vouches for the login (directly) or an SMS code has been
        // confirmed since the phone was last edited, and "0" otherwise. For example, the SMS retry
        // passes directly=false but phoneVerified is true, so it sends "1". The same boolean is
        // stored in AppSettings.
        if (directly || phoneVerified) {
            isBeAuthorize = "1";
        }
        chatManager.setUserFlag("isBeAuthorize", "1".equals(isBeAuthorize));
        TelephonyManager tm = (TelephonyManager) getSystemService(Context
                .TELEPHONY_SERVICE);
        String versionCode = String.valueOf(NetworkUtil2.getVersionCode(activity));
        // The app version code and the telephony device id are sent along with the hash, which
        // fills two of the argument positions.
        loginPresenter.fetchUser(user, encryptedPassword, versionCode, tm
                .getDeviceId(), isBeAuthorize, encryptedPassword);
    }

    /**
     * Marks the first community as selected when the user has any, moves the user to the front of
     * the history, then starts the second login step with the user's chat id and a sign from
     * CommonUtils.buildLoginSign. onLoginSuccess or onLoginError finishes it; the username
     * argument is not read.
     */
    @Override
    public void onUserFetched(EaseUser user, String username) {
//        设置默认小区
        List<EaseUser.UserCommunityListBean> userCommunityList = user.getUserCommunityList();
        if (CommonUtils.isListNotEmpty(userCommunityList)) {
            EaseUser.UserCommunityListBean communityListBean = userCommunityList.get(0);
            communityListBean.setCommunitySelected(true);
        }
        addHistoryUser(user);
        String curTime = CommonUtils.buildLoginSign(activity, user
                .getTEaseMobID());
        loginPresenter.login2(user.getTEaseMobID(), curTime);
    }

    @Override
    public void onFetchError(String message) {
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            LogUtil2.e("登录错误信息: " + message);
            if (message.contains("phoneToken有误")) {
                // 登录的手机与服务器存储的不一致
                showDeviceChangedDialog(etLoginPhone.getText().toString()
                        .trim());
            } else if (message.contains("firstLoginNeedMessage")) {
                // 首次登录，需要发送短信登录
                showFirstLoginDialog(etLoginPhone.getText().toString()
                        .trim());
            } else {
                ActivityHelper.showMessage(activity, message);
            }
        } else {
            ToastUtil.show(activity, getResources().getString(R.string.error));
        }
    }

    @Override
    public void onUserLoaded(TestUserBean bean) {
        // The bean's password is stored and passed as already hashed (encrypted=true), and
        // directly=true sets the authorization flag.
        if (bean != null) {
            String loginName = bean.getLoginName();
            String password = bean.getPassword();
            ModulePreference.getInstance().setUserPassword(password);
            //直接登录
            doLogin(loginName, password, true, true);
        } else {
            hideLoading();
            ToastUtil.show(activity, "获取测试账号失败，请重试!");
        }
    }

    @Override
    public void onLoadError(String error) {
        hideLoading();
        ToastUtil.show(activity, error == null ? "获取测试账号失败，请重试!" : error);
    }

    // 将登录用户放到历史记录首位，并移除同一手机号的旧记录
    private void addHistoryUser(EaseUser user) {
        // Inserts at index 0, then scans from index 1 and removes entries with the same phone. For
        // example, with [B, A] and A logging in, the list becomes [A, B, A], and index 2 is
        // removed to give [A, B].
        historyUsers.add(0, user);
        for (int i = 1; i < historyUsers.size(); i++) {
            if (historyUsers.get(i).getPhone().equals(user.getPhone())) {
                historyUsers.remove(i);
            }
        }
    }

    /**
     * Counts logo taps toward five; it changes only while the log level is nonzero.
     */
    private int logoClickCount = 0;

    /**
     * 发送短信
     *
     * @param mobile
     */
    void sendLoginSms(String mobile, View view) {
        // This is the resend path from the verification dialog; unlike sendSmsCode it neither
        // checks nor updates lastSmsTime, and view is unused.
        loginPresenter.register(mobile, getString(R.string.sms_message_login));
    }

    @Override
    public void onRegisterError(String error) {
        // The error is only logged: the dialog stays open and verifyCode keeps any earlier value.
        LogUtil2.e("验证码获取失败>>>>>>>" + error);
    }

    @Override
    public void onRegisterSuccess(String code) {
        LogUtil2.i("短信验证码已获取");
        // The returned code is kept locally and later compared in checkVerifyCode.
        verifyCode = code;
    }

    /**
     * Stays null until a code arrives, so any entry fails the comparison before then.
     */
    private String verifyCode;

    /**
     * 首次登录提示对话框
     *
     * @param user 登录的手机
     */
    private void showFirstLoginDialog(final String user) {
        // Back and outside touches are both disabled, so the user either sends the code or leaves
        // the screen.
        new AlertDialogBuilder(activity)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("温馨提示")
                .setMsg("您当前是首次登录，需要发送短信至手机号" + user
                        + " 验证？")
                .setPositiveButton("发送", v -> onPhoneCodeSend(user, v))
                .setNegativeButton("退出", v -> onCancelClick(v)).show();
    }


    /**
     * 异地登录提示
     *
     * @param user 登录的手机号
     */
    private void showDeviceChangedDialog(final String user) {
        // Unlike the first-login dialog, no cancel limits are set here; its exit button also
        // finishes the activity.
        new AlertDialogBuilder(activity)
                .builder()
                .setTitle("温馨提示")
                .setMsg("与上次登录的设备不同，是否发送短信至手机号" +
                        user + " 验证？")
                .setPositiveButton("发送", v -> onSendSmsClick(user, v))
                .setNegativeButton("退出", v -> onBackClick(v)).show();
    }

    /**
     * checkVerifyCode sets it, any phone edit clears it, and doLogin reads it.
     */
    private boolean phoneVerified = false; // 手机号是否已验证

    private void sendSmsCode(String user) {
        long now = System.currentTimeMillis();
        // For example, the first send at any time goes out because lastSmsTime is 0. A second tap
        // 30 s later only reopens the dialog without a new request, and 60 s or more later a new
        // code is requested.
        if (now - lastSmsTime >= 60 * 1000) {
            // 距上次发送超过 60 秒才重新请求短信验证码
            loginPresenter.register(user, getString(R.string.sms_message_login));
            lastSmsTime = now;
        }
        // 显示验证码对话框
        VerificationDialog dialog = new VerificationDialog(activity);
        // A new dialog is built on each call; the confirm callback passes this dialog to
        // checkVerifyCode so it can be dismissed on success.
        dialog
                .create()
                .setCanceledOnTouchOutside(false)
                .setResendListener(v -> sendLoginSms(user, v))
                .setConfirmListener(code -> checkVerifyCode(dialog, code)).show();
    }

    /**
     * Both SMS dialogs lead to the same sendSmsCode call, and the view argument is unused.
     */
    void onPhoneCodeSend(String user, View view) {
        sendSmsCode(user);
    }

    void onSendSmsClick(String user, View view) {
        sendSmsCode(user);
    }

    // 确认验证码验证
    void checkVerifyCode(VerificationDialog dialog, String code) {
        // Empty input leaves phoneVerified unchanged, while a wrong code clears it.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(activity, "请输入验证码!");
            return;
        }
        // 验证码相同则关闭对话框并开始登陆
        if (code.equals(verifyCode)) {
            dialog.dismiss();
            phoneVerified = true;
            ToastUtil.show(activity, "验证成功!");
            // 开始登陆
            loginAfterVerification();
        } else {
            phoneVerified = false;
            ToastUtil.show(activity, "验证码不正确,请重新输入!");
        }
    }

    private void loginAfterVerification() {
        // Reuses the hash from the failed attempt with encrypted=true and relies on the
        // phoneVerified value just set for the authorization flag; the phone is read again from
        // the field.
        showLoading("正在登录");
        doLogin(etLoginPhone.getText().toString().trim(),
                encryptedPassword, true, false);
    }

    private void showExperienceGuide() {
        // Dims the whole window to alpha 0.4 with FLAG_DIM_BEHIND while the guide sits at the
        // bottom. The dismiss listener undoes this through the same params object and records that
        // the guide was seen.
        View popupView = ActivityHelper.inflate(activity, R.layout
                .pop_login_experience_guide_view);
        ScreenAdapter.scaleView(popupView);
        PopupWindow popup = new PopupWindow(popupView,
                LinearLayout.LayoutParams
                        .MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT, true);
        popup.setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        // 设置半透明背景
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        popupView.setOnTouchListener(LoginActivity::onGuideTouch);
        popup.setOnDismissListener(() -> restoreWindowAlpha(params));
        View closeView = popupView.findViewById(R.id.iv_close_guide);
        // The close icon dismisses the popup, which fires the dismiss listener in the same way
        // that an outside touch does.
        closeView.setOnClickListener(v -> dismissPopup(popup, v));
        popup.showAtLocation(getWindow().getDecorView(), Gravity
                .BOTTOM, 0, 0);
    }

    static void dismissPopup(PopupWindow popup, View v) {
        popup.dismiss();
    }

    // 指导页不消费触摸事件
    static boolean onGuideTouch(View v, MotionEvent event) {
        return false;
    }

    void onBackClick(View v) {
        finish();
    }

    /**
     * Runs from the delayed post in onWindowFocusChanged.
     */
    void showLoginGuide() {
        LogUtil2.i("显示登录指导页.....");
        showExperienceGuide();
    }

    // 恢复窗口透明度
    void restoreWindowAlpha(final WindowManager.LayoutParams params) {
        // Setting alpha back to 1 and clearing the dim flag undoes both window changes made in
        // showExperienceGuide. Because this runs on every dismissal, closing the guide in any way
        // stops it from appearing again.
        params.alpha = 1f;
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_DIM_BEHIND);
        // 记录登录体验指导已显示
        AppSettings.getInstance().setUserFlag("LoginExperienceGuide", true);
    }

}
