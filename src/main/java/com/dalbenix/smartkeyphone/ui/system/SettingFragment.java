/*
 * Shows the settings screen. It fills a gesture-password state label and an app version label, and
 * routes taps on six rows to child screens, a help web page or an update check. The update check
 * sends the installed version code to the cloud API. On success it shows an uncancelable dialog
 * whose confirm button comes from SettingUpdateClickListener, while startAppDownload passes a
 * returned URL to DownloadFileService. The fragment is registered on the default EventBus from
 * initView to onDestroyView, so a "updateGesturePwdOpenState" string event refreshes the label
 * while the view exists.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.checkAppUpdate;
import com.dalbenix.smartkeyphone.download.DownloadFileService;
import com.dalbenix.smartkeyphone.ui.security.PwdSettingFragment;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.widget.CommonAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment {
    /**
     * These three are set by SettingFragment$$ViewBinder and nulled by ButterKnife.unbind in
     * onDestroyView, so use them only while the view exists.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_gesture_pwd_is_open)
    TextView tvGesturePwdIsOpen;
    @Bind(R.id.tv_app_version)
    TextView tvAppVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // Paired with the unregister in onDestroyView. EventBus rejects a second registration of
        // the same instance, so without that unregister, initView would fail when the view is
        // recreated.
        EventBus.getDefault().register(this);

        titleBar.setLeftLayoutClickListener(v -> pop());

        // The label reads "已开启" (enabled) when the user flag is set and "未开启" (not enabled)
        // otherwise. updateAction repeats this exact check, so change both together.
        if (AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd")) {
            tvGesturePwdIsOpen.setText("已开启");
        } else {
            tvGesturePwdIsOpen.setText("未开启");
        }

        String versionNum = NetworkUtil2.getVersionName(_mActivity);
        // A version name of "2.1.0" becomes "V2.1.0", since %1$s inserts the first argument.
        tvAppVersion.setText(String.format("V%1$s", versionNum));
    }

    @OnClick({R.id.setting_pwd, R.id.setting_gesture_pwd, R.id.setting_system_setting,
            R.id.setting_help, R.id.setting_check_update, R.id.setting_about})
    public void onClick(View view){
        // Only the six ids listed in @OnClick are wired to this method. An id with no case falls
        // through the switch and does nothing.
        switch (view.getId()){
            case R.id.setting_pwd:
                start(new PwdSettingFragment());
                break;
            case R.id.setting_gesture_pwd:
                start(new GesturePwdFragment());
                break;
            case R.id.setting_system_setting:
                start(new SystemSettingFragment());
                break;
            case R.id.setting_help:
                Bundle bundle = new Bundle();
                // The keys "url" and "title" carry the help address and the title "帮助" (help) into
                // WebViewFragment.newInstance.
                bundle.putString("url", UrlConstants.helpUrl);
                bundle.putString("title", "帮助");
                start(WebViewFragment.newInstance(bundle));
                break;
            case R.id.setting_check_update:
                checkForUpdate();
                break;
            case R.id.setting_about:
                start(new AboutFragment());
                break;
        }
    }

    private void checkForUpdate(){
        // Sends the integer version code, not the name shown in the label, together with the fixed
        // "1" argument.
        int versionNum = NetworkUtil2.getVersionCode(_mActivity);

        RetrofitClient.getCloudApi().checkAppUpdate("1", versionNum)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<checkAppUpdate>(){

                    @Override
                    public void onSuccess(checkAppUpdate checkAppUpdate) {
                        showUpdateDialog(checkAppUpdate);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        // A server-reported failure is shown as "already the latest version". Only
                        // a thrown error reaching handleError shows the retry message.
                        ActivityHelper.showToast(_mActivity, "已经是最新版本了!");
                    }

                    @Override
                    public void handleError(Throwable e) {
                        e.printStackTrace();
                        // Thrown errors land here and the user sees "update check failed, please
                        // try again later".
                        ActivityHelper.showToast(_mActivity, "检查更新失败，请稍后重试");
                    }
                });

    }

    private void showUpdateDialog(checkAppUpdate checkAppUpdate){
        // Both cancel flags are off, so the user must pick one of the two buttons. The negative
        // button gets a null listener.
        new CommonAlertDialog(_mActivity).create()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle(getString(R.string.update_app_prompt_title))
                .setMessage(checkAppUpdate.getPromptMessage())
                .setPositiveButton(getString(R.string.update_app_immediately_text), SettingUpdateClickListener.create(this, checkAppUpdate))
                .setNegativeButton(getString(R.string.update_app_cancel_text), null).show();
    }

    void startAppDownload(checkAppUpdate checkAppUpdate, View view) {
        // The download service starts only when the response carries a non-empty URL, passed under
        // the "downloadUrl" extra. Otherwise nothing happens and the user gets no message.
        if(StringUtil.isNotEmpty(checkAppUpdate.getUrl())) {
            _mActivity.startService(new Intent(_mActivity, DownloadFileService.class)
                    .putExtra("downloadUrl", checkAppUpdate.getUrl()));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three view fields, and the unregister right after stops updateAction
        // from touching them later.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(String action) {
        // Every String posted on the default EventBus arrives here. Only
        // "updateGesturePwdOpenState" acts, reusing initView's flag check, and other strings are
        // ignored.
        if (action != null) {
            switch (action) {
                case "updateGesturePwdOpenState":
                    if (AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd")) {
                        tvGesturePwdIsOpen.setText("已开启");
                    } else {
                        tvGesturePwdIsOpen.setText("未开启");
                    }
                    break;
            }
        }
    }
}
