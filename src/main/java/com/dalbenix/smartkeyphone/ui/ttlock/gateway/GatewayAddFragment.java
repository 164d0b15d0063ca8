/*
 * Adds a gateway through a chain of presenter calls started by the submit button. The Wi-Fi name
 * comes from the connected network, and the user types the Wi-Fi password and a gateway name. The
 * button is enabled only while all three are non-empty. A click shows the loading dialog and
 * requests a uid. onUidLoaded sends the uid, the stored user password and the Wi-Fi credentials to
 * the presenter. onTtlockSuccess renames the gateway by its MAC, and onRenameSuccess opens the
 * gateway home screen. The access token and user password are read from TTLockPrefs, and each
 * failure callback that acts closes the dialog opened by the click.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.ttlock.bl.sdk.util.NetworkUtil;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.GatewayWithLockList;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;
import com.dalbenix.smartkeyphone.bean.TTLockUid;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;

import io.reactivex.Observable;

public class GatewayAddFragment extends MVPBaseFragment<GatewayHomePresenter>
        implements GatewayHomeContract.GatewayHomeView
{

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.btn_submit_issued)
    Button btnSubmitIssued;
    @Bind(R.id.tv_wifi_name)
    TextView tvWifiName;
    @Bind(R.id.et_wifi_pwd)
    EditText etWifiPwd;
    @Bind(R.id.et_gateway_name)
    EditText etGatewayName;

    public static GatewayAddFragment newInstance(Bundle args) {
        GatewayAddFragment fragment = new GatewayAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_gateway_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // The SSID label is one of the three inputs watched in setupFormValidation, so what is
        // shown here decides whether submit can be enabled.
        tvWifiName.setText(NetworkUtil.getWifiSSid(context));
    }

    @OnClick({R.id.btn_submit_issued})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_issued: {
                // The dialog stays open across the uid, command and rename steps. onRenameSuccess
                // closes it on success, and the failure callbacks close it on error.
                loadingDialog.show("正在添加...");
                String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                // The current time in milliseconds goes with the stored token, as it does for the
                // rename request in onTtlockSuccess.
                presenter.loadUid(accessToken, System.currentTimeMillis());
            }
            break;
            default:
                break;
        }
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void setupFormValidation(Bundle savedInstanceState) {
        super.setupFormValidation(savedInstanceState);

        // The Rx wiring only runs once the views are bound. Otherwise the button keeps whatever
        // state it already has.
        if (etWifiPwd != null) {
            // the submit button is enabled only while all three fields are non-empty
            Observable<Boolean> observable = Observable.combineLatest(
                    RxTextView.textChanges(tvWifiName),
                    RxTextView.textChanges(etWifiPwd),
                    RxTextView.textChanges(etGatewayName),
                    (wifiName, wifiPwd, gatewayName) -> !wifiName.toString().isEmpty()
                            && !wifiPwd.toString().isEmpty()
                            && !gatewayName.toString().trim().isEmpty());
            // RxTextView.textChanges emits the current text on subscription, so combineLatest sets
            // the button state at once and again on every edit. For example, a name of "  " trims
            // to "" and keeps the button off, while a one-space password still turns it on.
            observable.subscribe(this::setSubmitEnabled);
        }
    }

    /**
     * setSelected mirrors the enabled flag so both states can be styled. The throws clause matches
     * the Rx consumer this is subscribed as.
     */
    void setSubmitEnabled(Boolean enabled) throws Exception {
        btnSubmitIssued.setEnabled(enabled);
        btnSubmitIssued.setSelected(enabled);
    }

    @Override
    protected GatewayHomePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can supply a different presenter without
     * touching createPresenter.
     */
    protected GatewayHomePresenter newPresenter() {
        return new GatewayHomePresenter(context, this);
    }

    /**
     * The gateway-list, delete and lock-list callbacks of the shared contract have no role on this
     * screen and do nothing.
     */
    @Override
    public void onGatewayListLoaded(TTLockGatewayList gatewayList) {

    }

    @Override
    public void onGatewayListFailure(String msg) {

    }

    @Override
    public void onDeleteFailure(String msg) {

    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // A server failure only closes the dialog and shows no message.
        loadingDialog.dismiss();
    }

    @Override
    public void onGetUidFailure(String msg) {
        loadingDialog.dismiss();
        // A null message from the presenter falls back to a generic retry text.
        ActivityHelper.showToast(context, msg == null ? "添加网关失败，请重试!" : msg);
    }

    @Override
    public void onTtlockSuccess(String gatewayMac) {
        // The dialog stays open here. The rename uses the trimmed typed name, so surrounding
        // spaces are never sent.
        String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        presenter.renameGateway(accessToken, gatewayMac, etGatewayName.getText().toString().trim(), System.currentTimeMillis());
    }

    @Override
    public void onRenameFailure(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, msg == null ? "添加网关失败，请重试!" : msg);
    }

    @Override
    public void onTtlockFailure() {
        loadingDialog.dismiss();
        // This step has no message parameter, so a fixed timeout text is shown.
        ActivityHelper.showToast(context, "连接超时，请重新添加!");
    }

    @Override
    public void onGatewayWithLockFailure(String msg) {

    }

    @Override
    public void onGatewayWithLockLoaded(GatewayWithLockList gatewayWithLock) {

    }

    @Override
    public void onRenameSuccess() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "添加网关成功!");
        // The home fragment opens with an empty Bundle, launch mode 2 and withPop(true).
        start(GatewayHomeFragment.newInstance(new Bundle()).transaction()
                .setLaunchMode(2)
                .withPop(true)
                .commit());
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onUidLoaded(TTLockUid ttLockUid) {
        // The SSID is read from the label set in initViews, so a change of network after the
        // screen opened is not picked up.
        String userPassword = TTLockPrefs.getInstance().getString("TTLockUserPassword");
        // The SSID is trimmed here; the password is sent exactly as typed.
        String wifiSSID = tvWifiName.getText().toString().trim();
        String wifiPwd = etWifiPwd.getText().toString();
        presenter.prepareTtlockCommand(ttLockUid.getUid(), userPassword, wifiSSID, wifiPwd);
    }
}
