/*
 * Shows the user's lock keys in a pull-to-refresh list and drives registration, key loading and
 * key deletion through a presenter whose results come back through the KeyListView callbacks.
 * First load either logs in with an MD5 of the argument password or, once a registered flag is
 * saved, starts a refresh. A pull refresh calls onReload, which logs in with the saved credentials
 * and loads keys. A delete keeps its key in selectedKey across a Bluetooth connect, a lock reset
 * and a server request. Scanning and the EventBus subscription begin during setup and end in
 * onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.CustomPopupWindow;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.adapter.KeyListAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.ui.ttlock.gateway.GatewayHomeFragment;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockHomeFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, KeyListContract.KeyListView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_add_lock)
    TextView tvAddLock;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.rv_key_list)
    ContextMenuRecyclerView rvKeyList;

    /**
     * Built on the first showAddMenu call and reused after that; onSupportInvisible dismisses it.
     */
    private CustomPopupWindow popupWindow;
    private KeyListAdapter adapter;
    /**
     * The list handed to the adapter; onKeyListLoaded clears and refills it in place, and the
     * failure paths re-render whatever it still holds.
     */
    private List<TTLockKeyList.KeyList> keyList = new ArrayList<>();
    /**
     * The key picked for deletion, carried from onContextItemSelected through the connection and
     * reset events; null means no delete is pending from this screen.
     */
    private TTLockKeyList.KeyList selectedKey = null;

    /**
     * createPresenter returns this object, and the rest of the class casts the inherited presenter
     * field back to TTLockLoginPresenter, so the two must stay in step.
     */
    protected TTLockLoginPresenter newPresenter() {
        return new TTLockLoginPresenter(context, this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Marks the user as registered and stores the name and password that onReload later reads back
     * for login, then starts a list refresh. The null check covers a callback that runs after
     * onDestroyView, whose unbind sets the bound views to null.
     */
    private void saveRegisterInfo(String userName, String password) {
        TTLockPrefs.getInstance().put("TTLockUserIsRegister", true);
        TTLockPrefs.getInstance().put("TTLockUserName", userName);
        TTLockPrefs.getInstance().put("TTLockUserPassword", password);

        if (prLayout != null) {
            prLayout.startRefresh();
        }
    }

    public static LockHomeFragment newInstance(Bundle args) {
        LockHomeFragment fragment = new LockHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_lock_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The manager gets its activity here, before initData calls its Bluetooth API.
        TTLockManager.getInstance().init(activity);
        TTLockManager.getInstance().setActivity(activity);
        // Paired with the unregister in onDestroyView; updateAction receives the posted Bundles.
        EventBus.getDefault().register(this);

        setTitleBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(view -> onBackClicked(view));

        titleBar.setRightImage2Resource(R.drawable.ic_ttlock_title_add);
        titleBar.setRightImage2ClickListener(view -> showAddMenu(view));

        // Lets a long press on the key list open the menu built in onCreateContextMenu.
        registerForContextMenu(rvKeyList);

        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Bundle bundle = getArguments();

        // The name has no default, while a missing password becomes an empty string before it is
        // hashed.
        final String userName = bundle.getString("username");
        final String password = bundle.getString("password", "");
        String pwdMD5 = Md5Util.getInstance().md5_32(password);

        // With the flag saved, only a refresh starts; otherwise the presenter logs in with the
        // hashed password and the current time, and onKeyAdded or onKeyUpdated then saves the
        // credentials.
        boolean isRegister = TTLockPrefs.getInstance().getBoolean("TTLockUserIsRegister");
        if (isRegister) {
            if (prLayout != null) {
                prLayout.startRefresh();
            }
        } else {
            ((TTLockLoginPresenter) presenter).loginUser(userName, pwdMD5, System.currentTimeMillis());
        }

        // Asks for Bluetooth to be enabled, then starts the service and a lock scan; onDestroyView
        // stops the scan.
        TTLockManager.getTtLockApi().requestBleEnable(activity);

        LogUtil2.debug("启动蓝牙服务.......");
        TTLockManager.getTtLockApi().startBleService(context);//启动蓝牙服务
        TTLockManager.getTtLockApi().startBTDeviceScan();//蓝牙扫描锁
    }

    /**
     * Also wired by the generated binder; the switch acts only on the add-lock text, which is
     * visible when the key list is empty.
     */
    @OnClick({R.id.tv_add_lock})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_lock:
                start(FoundDeviceFragment.newInstance(new Bundle()));
                break;
        }
    }

    void onBackClicked(View view) {
        pop();
    }

    /**
     * Handles the popup's add-lock entry and opens the same device search as the empty-list text.
     */
    void onAddLockClicked(View view) {
        start(FoundDeviceFragment.newInstance(new Bundle()));
    }

    /**
     * 设置网关
     */
    void onSettingGatewayClicked(View view) {
        start(GatewayHomeFragment.newInstance(new Bundle()));
    }

    @Override
    protected void onReload() {
        super.onReload();

        String userName = TTLockPrefs.getInstance().getString("TTLockUserName");
        String password = TTLockPrefs.getInstance().getString("TTLockUserPassword");

        ((TTLockLoginPresenter) presenter).loginAndLoadKeys(userName, password);
    }

    /**
     * The popup view and its handlers are built once; later calls only show it again, anchored to
     * the tapped title bar image.
     */
    final void showAddMenu(View v) {
        if (popupWindow == null) {
            View view = ActivityHelper.inflate(context, R.layout.dialog_ttlock_lock_home_add_view);
            ScreenAdapter.scaleView(view);

            popupWindow = new CustomPopupWindow(context).setContentView(view)
                    .setArrowDrawable(R.drawable.ic_popup_arrow_up)
                    .setArrowPosition(CustomPopupWindow.HORIZONTAL_RIGHT)
                    .setGravity(CustomPopupWindow.VERTICAL_BELOW)
                    .setOffsetX(ScreenAdapter.scaleWidth(15))
                    .setOffsetY(ScreenAdapter.scaleHeight(8));

            // These entries are found inside the inflated popup view, not among the bound fields,
            // even though one shares the add-lock id.
            View addLock = ButterKnife.findById(view, R.id.tv_add_lock);
            addLock.setOnClickListener(clickedView -> onAddLockClicked(clickedView));

            View settingGateway = ButterKnife.findById(view, R.id.tv_set_gateway);
            settingGateway.setOnClickListener(clickedView -> onSettingGatewayClicked(clickedView));
        }

        popupWindow.show(rootView, v);
    }

    /**
     * The first call creates the adapter with the given list, a vertical layout manager, a divider
     * and this fragment as item listener. Later calls ignore items and only call refresh, so
     * callers pass the keyList field each time and mutate it in place.
     */
    private void refreshKeyList(List<TTLockKeyList.KeyList> items) {
        if (adapter == null) {
            adapter = new KeyListAdapter(context, items, R.layout.recycler_item_ttlock_lock_key_list);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvKeyList.setLayoutManager(layoutManager);

            rvKeyList.addItemDecoration(new DividerItemDecoration(context, 0, 1, context.getResources().getColor(R.color.divider_list)));
            rvKeyList.setAdapter(adapter);

            adapter.setOnItemClickListener(this);
        } else {
            adapter.refresh();
        }
    }

    //--------------------------------------------------------------------------------------
    //  KeyListView

    @Override
    public void onKeyListLoaded(List<TTLockKeyList.KeyList> items, boolean hasMore) {
        // The refresh indicator is stopped only when the presenter reports no more pages.
        if (!hasMore) {
            prLayout.stopRefresh();
        }

        // Cleared before the check, so an empty result shows the add-lock prompt over an empty
        // list.
        keyList.clear();

        if (ListUtil.isEmpty(items)) {
            tvAddLock.setVisibility(View.VISIBLE);
        } else {
            tvAddLock.setVisibility(View.GONE);

            keyList.addAll(items);
        }

        refreshKeyList(keyList);
    }

    @Override
    public void onKeyListFailure(String message) {
        prLayout.stopRefresh();

        // Re-renders the previous list unchanged.
        refreshKeyList(keyList);
    }

    @Override
    public void onKeyUpdated(String userName, String password, String message, int errorCode) {
        LogUtil2.error("注册失败>>>>错误信息>>>>>" + message + "错误码>>>>>"+errorCode);
        // Code 30003 takes the same path as onKeyAdded, saving the credentials and refreshing; any
        // other code shows the message, or a default failure text when it is null.
        switch (errorCode) {
            case 30003:
                saveRegisterInfo(userName, password);
                break;
            default:
                ActivityHelper.toast(context, message == null ? "开通智能门锁服务失败!" : message);
                break;
        }
    }

    @Override
    public void onKeyAdded(String userName, String password) {
        LogUtil2.info("智能门锁注册成功..........."+userName);
        saveRegisterInfo(userName, password);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Trace: endDate 1000 with current time 2000 turns the status into expire, which never
        // matches, so the tap does nothing. An endDate of 0 or less skips the expiry check. Only
        // status 110401 opens the manage screen with the key as a parcelable.
        TTLockKeyList.KeyList TTKeyInfo = adapter.getItem(position);

        String keyStatus = TTKeyInfo.getKeyStatus();
        long endDate = TTKeyInfo.getEndDate();

        long currentTime = System.currentTimeMillis();
        if (endDate > 0 && currentTime > endDate) {
            keyStatus = "expire";
        }

        if ("110401".equals(keyStatus)) {
            Bundle args = new Bundle();
            args.putParcelable("KeyInfo", TTKeyInfo);
            start(LockManageFragment.newInstance(args));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_key:
                // The menu info comes from ContextMenuRecyclerView, and its position picks the
                // long-pressed key.
                ContextMenuRecyclerView.RecyclerContextMenuInfo info = (ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();

                selectedKey = adapter.getItem(info.position);

                final String userType = selectedKey.getUserType();
                // Keys of user type 110301 need the lock itself reset first, and the connect leads
                // to the TTLockDeviceConnected event in updateAction. Other keys go straight to
                // the server request, and selectedKey stays set until showLoading or showEmpty
                // clears it.
                if ("110301".equals(userType)) {
                    loadingDialog.show("连接设备...");
                    TTLockManager.getTtLockApi().connect(selectedKey.getLockMac());
                } else {
                    loadingDialog.show("删除钥匙...");

                    String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");

                    ((TTLockLoginPresenter) presenter).resetLockPassword(accessToken, selectedKey.getKeyId(), System.currentTimeMillis());
                }

                break;
        }

        // Returns true for every item, so the selection counts as handled.
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The only menu entry, handled by onContextItemSelected.
        menu.add(0, R.id.delete_key, 0, "删除钥匙");
    }

    /**
     * Runs on the main thread for every Bundle posted to the default bus; a missing action becomes
     * an empty string and matches no case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle data) {
        String action = data.getString("action", "");
        switch (action) {
            case "refreshKey":
                if (prLayout != null) {
                    prLayout.startRefresh();
                }
                break;
            case "TTLockDeviceConnected":
                // Other lock screens connect too; only a delete started here resets the lock.
                if (selectedKey != null && isSupportVisible()) {
                    ExtendedBluetoothDevice device = (ExtendedBluetoothDevice) data.getParcelable("deviceInfo");

                    // The lock version object is serialized to JSON for the reset call, and the
                    // other lock secrets come from the selected key.
                    String lockVersion = JsonUtil.getInstance().toJson(selectedKey.getLockVersion());
                    TTLockManager.getTtLockApi().resetLock(device, 0, lockVersion, selectedKey.getAdminPwd(), selectedKey.getLockKey(), selectedKey.getLockFlagPos(), selectedKey.getAesKeyStr());
                }
                break;
            case "TTLockResetLock":
                // Sends the server request after the lock reset and clears selectedKey here, so a
                // later connection event does not reset the lock again.
                if (selectedKey != null) {
                    loadingDialog.show("删除钥匙...");

                    String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");

                    ((TTLockLoginPresenter) presenter).resetLockPassword(accessToken, selectedKey.getKeyId(), System.currentTimeMillis());
                    selectedKey = null;
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the prLayout null checks elsewhere depend
        // on.
        ButterKnife.unbind(this);

        TTLockManager.getTtLockApi().stopBTDeviceScan();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkFailure() {
        // Closes any delete dialog, stops the refresh and re-renders the old list before showing
        // the network error; selectedKey is left as it was.
        loadingDialog.dismiss();

        prLayout.stopRefresh();
        refreshKeyList(keyList);

        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Same as onNetworkFailure, but without showing any message.
        loadingDialog.dismiss();

        prLayout.stopRefresh();
        refreshKeyList(keyList);
    }

    @Override
    public void showEmpty(String message) {
        // Reports a failed delete: it closes the dialog, drops the pending key and shows the
        // message, or a default retry text when the message is null.
        loadingDialog.dismiss();
        selectedKey = null;
        ActivityHelper.toast(context, message == null ? "删除钥匙失败，请重试!" : message);
    }

    @Override
    public void showLoading() {
        // Reports a successful delete: it closes the dialog, drops the pending key, shows a toast
        // and refreshes the list.
        loadingDialog.dismiss();
        selectedKey = null;
        ActivityHelper.toast(context, "删除钥匙成功!");

        if (prLayout != null) {
            prLayout.startRefresh();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        // Keeps the add menu from staying open once another fragment covers this one.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
