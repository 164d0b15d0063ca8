/*
 * Drives adding a TTLock device. It scans over Bluetooth, lists the devices found, connects to
 * one, asks for a lock name and registers the phone as administrator. It then initialises the lock
 * through TTLockInitPresenter. Progress arrives as EventBus bundles that updateAction dispatches
 * on their action string. On success it posts a refreshKey bundle and pops; network and server
 * failures only dismiss the loading dialog, and an init failure also shows a toast.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.adapter.DeviceScanAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockInit;
import com.dalbenix.smartkeyphone.bean.TTLockInitInfo;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;
import com.dalbenix.smartkeyphone.widget.ttlock.InputDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 寻找设备
 */

public class FoundDeviceFragment extends MVPBaseFragment implements TTLockInitContract.TTLockInitView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_found_device)
    RecyclerView rvFoundDevice;

    private DeviceScanAdapter adapter;
    /**
     * A device already present is updated in place instead of being added again.
     */
    private List<ExtendedBluetoothDevice> devices = new ArrayList<>();
    private InputDialog inputDialog = null;
    /**
     * Holds the bundle from the most recent connected event.
     */
    private Bundle connectedBundle = null;
    /**
     * Set in onInputLockName and read when the TTLockAddAdministrator event arrives, so the name
     * typed by the user is the one sent to initLock.
     */
    private String lockName = null;

    public static FoundDeviceFragment newInstance(Bundle args) {
        FoundDeviceFragment fragment = new FoundDeviceFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_found_device;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register call in initView; without it the destroyed fragment would keep
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    protected TTLockInitPresenter createPresenter() {
        return new TTLockInitPresenter(context, this);
    }


    @Override
    protected void initData(Bundle args) {
        super.initData(args);

        TTLockManager.getTtLockApi().startBTDeviceScan();
    }

    protected BasePresenter createInitPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);

        setStatusBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(this::onBackClick);
    }

    /**
     * Matches by equals; a matching device only has its setting-mode flag copied. The list is
     * redrawn only when a device is new or that flag changed. Example: a repeat scan result for a
     * known lock with the same flag changes nothing and skips the refresh.
     */
    private void addOrUpdateDevice(ExtendedBluetoothDevice deviceInfo) {
        if (deviceInfo == null) {
            return;
        }

        boolean hasExist = false;
        boolean needUpdate = false;
        for (ExtendedBluetoothDevice device : devices) {
            if (device.equals(deviceInfo)) {
                hasExist = true;
                if (device.isSettingMode() != deviceInfo.isSettingMode()) {
                    device.setSettingMode(deviceInfo.isSettingMode());
                    needUpdate = true;
                }
            }
        }

        if (!hasExist) {
            needUpdate = true;
            devices.add(deviceInfo);
        }

        if (needUpdate) {
            updateAdapter(devices);
        }
    }

    void onInputLockName(Bundle bundle, String keyName) {
        // An empty name leaves the non-cancelable dialog open with a toast so the user can try
        // again.
        if (keyName.isEmpty()) {
            ActivityHelper.showToast(context, "请输入门锁名称");
            return;
        }

        inputDialog.dismiss();

        // Reads the device carried by the connected event, not the list entry.
        ExtendedBluetoothDevice device = bundle.getParcelable("deviceInfo");
        if (device == null) {
            ActivityHelper.showToast(context, "门锁信息获取失败，请重新添加!");
            inputDialog.dismiss();
            return;
        }

        loadingDialog.show("添加设备...");
        // Saved before addAdministrator so it is ready when the administrator event leads to
        // initLock.
        lockName = keyName;
        TTLockManager.getTtLockApi().addAdministrator(device);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onDeviceFound(ExtendedBluetoothDevice deviceInfo) {
        // Shows progress and starts the connection; the name prompt is opened later from the
        // connected case in updateAction.
        loadingDialog.show("连接设备...");
        TTLockManager.getTtLockApi().connect(deviceInfo);
    }

    @Override
    public void onInitSuccess(TTLockInit data) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "添加设备成功!");

        Bundle bundle = new Bundle();
        // Other subscribers get this bundle with the action refreshKey, the same action-keyed
        // scheme this fragment reads in updateAction.
        bundle.putString("action", "refreshKey");
        EventBus.getDefault().post(bundle);
        pop();
    }

    @Override
    public void onInitFailure(String msg) {
        loadingDialog.dismiss();
        // Falls back to a generic failure text when no message is passed.
        ActivityHelper.showToast(context, msg == null ? "设备添加失败，请重新添加!" : msg);
    }

    /**
     * Runs on the main thread, so it may touch views and dialogs directly. A missing action
     * defaults to the empty string, which matches no case and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle bundle) {
        switch (bundle.getString("action", "")) {
            case "TTLockFoundDevice":
                ExtendedBluetoothDevice device = (ExtendedBluetoothDevice) bundle.getParcelable("deviceInfo");
                addOrUpdateDevice(device);
                break;
            case "TTLockDeviceConnected":
                // The dialog is created once. Its listener reads the bundle from the latest
                // connected event, so "deviceInfo" is always read from that bundle.
                connectedBundle = bundle;
                if (inputDialog == null) {
                    inputDialog = new InputDialog(context);
                    inputDialog.setup()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setListener(name -> onInputLockName(connectedBundle, name), "");
                }

                inputDialog.show();
                break;
            case "TTLockAddAdministrator":
                // Changes the progress text, then passes the saved access token, lockName and the
                // lock info from the event to the presenter.
                loadingDialog.show("初始化设备...");

                TTLockInitInfo initInfo = (TTLockInitInfo) bundle.getParcelable("lockInfo");
                String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                ((TTLockInitPresenter) presenter).initLock(accessToken, lockName, initInfo);
                break;
        }
    }

    private void updateAdapter(List<ExtendedBluetoothDevice> devices) {
        // The first call sets up the list with a vertical layout, a divider and an adapter that
        // also receives the presenter; later calls only refresh the adapter.
        if (adapter == null) {
            adapter = new DeviceScanAdapter(context, devices, R.layout.recycler_item_ttlock_lock_found_device,
                    (TTLockInitPresenter) presenter);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            rvFoundDevice.setLayoutManager(manager);
            rvFoundDevice.addItemDecoration(new DividerItemDecoration(context,
                    0, 1, context.getResources().getColor(R.color.divider_list)));

            rvFoundDevice.setAdapter(adapter);
        } else {
            adapter.refresh();
        }
    }
}
