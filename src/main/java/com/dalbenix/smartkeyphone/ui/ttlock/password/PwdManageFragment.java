/*
 * Lists the keyboard passwords of one lock, ten per page, and lets the user open one, delete one
 * or clear them all. initView reads the lock's key record and requests the first page.
 * onPwdListLoaded then replaces or extends pwdList, which backs the adapter, and pull-to-refresh
 * or the loading view's retry reloads it. Deleting or clearing first connects to the lock; the
 * lock events arrive as Bundles on the EventBus, where updateAction runs the lock command and then
 * reports to the server through the presenter. isResetting and selectedPwd carry which of the two
 * operations is in flight between those steps.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.password;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.LoadingDataView;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.adapter.AllPwdListAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.bean.TTLockAllPwdList;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 密码管理
 */
public class PwdManageFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRefreshDataListener, PwdManageContract.PwdManageView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_pwd_list)
    ContextMenuRecyclerView rvPwdList;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    /**
     * pwdAdapter holds the rows. wrapperAdapter wraps it with the load-more footer and is the
     * adapter the RecyclerView uses, so redraws and footer states go through it.
     */
    private AllPwdListAdapter pwdAdapter;
    private LoadMoreAdapter wrapperAdapter;
    private TTLockKeyList.KeyList keyInfo;
    /**
     * The page last requested. onReload resets it to 1, onLoadMore derives it from the size of
     * pwdList, and onRefreshData reuses it unchanged.
     */
    private int pageNum = 1;
    /**
     * Tells onPwdListLoaded whether a response answers onLoadMore, which appends, or a fresh load,
     * which replaces.
     */
    private boolean isLoadingMore = false;
    /**
     * Cleared and refilled in place, never reassigned; this list is what showPwdList receives.
     */
    private List<TTLockAllPwdList.AllPwdList> pwdList = new ArrayList<>();
    /**
     * The password targeted by a single delete. It is set by the context-menu delete or a row
     * click, and cleared once the lock confirms the delete.
     */
    private TTLockAllPwdList.AllPwdList selectedPwd = null;
    /**
     * Decides which lock command runs when the device connects. onResetClick sets it to true; the
     * context-menu delete and a row click set it back to false.
     */
    private boolean isResetting = false;

    public static PwdManageFragment newInstance(Bundle bundle) {
        PwdManageFragment fragment = new PwdManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The first call builds the adapter, vertical layout, divider and load-more wrapper. Later
     * calls do not use the argument and only notify the wrapper, relying on pwdList having changed
     * in place.
     */
    private void showPwdList(List<TTLockAllPwdList.AllPwdList> pwdArrayList) {
        if (null == pwdAdapter) {
            pwdAdapter = new AllPwdListAdapter(context, pwdArrayList, R.layout.recycler_item_ttlock_pwd_all_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPwdList.setLayoutManager(layoutManager);
            rvPwdList.addItemDecoration(new DividerItemDecoration(context, 0, 1, context.getResources().getColor(R.color.divider_list)));
            wrapperAdapter = createLoadMoreView(pwdAdapter, rvPwdList);
            rvPwdList.setAdapter(wrapperAdapter);
            pwdAdapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Starting over at page 1 with isLoadingMore false makes the answer replace the list.
        // Pull-to-refresh calls this method.
        isLoadingMore = false;
        pageNum = 1;
        String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((PwdManagePresenter) presenter).loadPwdList(accessToken, keyInfo.getLockId(), pageNum, 10, System.currentTimeMillis());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        isLoadingMore = true;
        // With 20 rows loaded, 20/10 = 2, and 20%10 == 0 adds 1, so page 3 is requested. With 25
        // rows, 2 plus 2 requests page 4.
        pageNum = pwdList.size() / 10;
        pageNum += pwdList.size() % 10 == 0 ? 1 : 2;
        LogUtil2.d("正在加载第: " + pageNum + "页数据.........");
        String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((PwdManagePresenter) presenter).loadPwdList(accessToken, keyInfo.getLockId(), pageNum, 10, System.currentTimeMillis());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_pwd_manage;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_password:
                isResetting = false;
                loadingDialog.show("连接设备...");
                // The menu info must be the RecyclerContextMenuInfo supplied by
                // ContextMenuRecyclerView. Its position is used directly as an index into
                // pwdAdapter.
                ContextMenuRecyclerView.RecyclerContextMenuInfo info = (ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();
                selectedPwd = pwdAdapter.getItem(info.position);
                TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
                break;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The item id R.id.delete_password is what onContextItemSelected matches.
        menu.add(0, R.id.delete_password, 0, "删除密码");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register in initData, because EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkFailure() {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        if (ListUtil.isEmpty(pwdList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        if (ListUtil.isEmpty(pwdList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
        loadingDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle action) {
        switch (action.getString("action", "")) {
            case "TTLockResetKeyboardPassword":
                loadingDialog.show("清空密码...");
                // The event's "pwdInfo" string and "timestamp" are forwarded unchanged, with the
                // lock id, to presenter.changePwd.
                String pwdInfo2 = action.getString("pwdInfo");
                long timestamp = action.getLong("timestamp");
                String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                ((PwdManagePresenter) presenter).changePwd(accessToken, keyInfo.getLockId(), pwdInfo2,
                        timestamp, System.currentTimeMillis());
                break;
            case "TTLockDeviceConnected":
                ExtendedBluetoothDevice device = action.getParcelable("deviceInfo");
                // The lock API takes the lock version as a JSON string.
                String lockVersion = JsonUtil.getInstance().toJson(keyInfo.getLockVersion());
                // isResetting chooses between resetting every keyboard password on the lock and
                // deleting only selectedPwd, whose type and value the delete call needs.
                if (isResetting) {
                    TTLockManager.getTtLockApi().resetKeyboardPassword(device, 0, lockVersion,
                            keyInfo.getAdminPwd(), keyInfo.getLockKey(), keyInfo.getLockFlagPos(),
                            keyInfo.getAesKeyStr());
                } else {
                    TTLockManager.getTtLockApi().deleteOneKeyboardPassword(device, 0,
                            lockVersion, keyInfo.getAdminPwd(), keyInfo.getLockKey(), keyInfo.getLockFlagPos(),
                            selectedPwd.getKeyboardPwdType(), selectedPwd.getKeyboardPwd(), keyInfo.getAesKeyStr());
                }
                break;
            // Runs only while this page is visible, not resetting and a single delete is still
            // pending. With at least one gateway stored locally it passes 2 to addPwd, where the
            // Bluetooth-confirmed delete below passes 1; otherwise it dismisses the dialog.
            case "TTLockDeviceDisconnected":
                if (isSupportVisible() && !isResetting && selectedPwd != null) {
                    List<TTLockGatewayList.GatewayList> allGateways = DataSupport.findAll(TTLockGatewayList.GatewayList.class);
                    if (!ListUtil.isEmpty(allGateways)) {
                        loadingDialog.show("删除密码...");
                        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                        ((PwdManagePresenter) presenter).addPwd(token, keyInfo.getLockId(),
                                selectedPwd.getKeyboardPwdId(), 2, System.currentTimeMillis());
                    } else {
                        loadingDialog.dismiss();
                    }
                }
                break;
            // The lock reported that it deleted the password, so the server is told with 1 as the
            // fourth argument. Clearing selectedPwd afterwards makes any later disconnect event
            // skip the gateway branch above.
            case "TTLockDeleteOneKeyboardPassword":
                loadingDialog.show("删除密码...");
                String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                ((PwdManagePresenter) presenter).addPwd(token, keyInfo.getLockId(),
                        selectedPwd.getKeyboardPwdId(), 1, System.currentTimeMillis());
                selectedPwd = null;
                break;
        }
    }

    @Override
    public void onRefreshData() {
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((PwdManagePresenter) presenter).loadPwdList(token, keyInfo.getLockId(),
                pageNum, 10, System.currentTimeMillis());
    }

    /**
     * Runs before initData, so keyInfo is read here, before the first load.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The first request goes out with pageNum 1 and isLoadingMore false, so its answer
        // replaces pwdList.
        keyInfo = getArguments().getParcelable("KeyInfo");
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((PwdManagePresenter) presenter).loadPwdList(token, keyInfo.getLockId(), pageNum, 10,
                System.currentTimeMillis());
    }

    void onResetClick(View view) {
        // A confirmed clear. It marks the reset path and connects; the resulting
        // TTLockDeviceConnected event issues resetKeyboardPassword.
        isResetting = true;
        loadingDialog.show("连接设备...");
        TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
    }

    @Override
    public void onDeleteFailure(String msg) {
        loadingDialog.dismiss();
        // A null message falls back to a generic retry text.
        ActivityHelper.showToast(context, msg == null ? "删除密码失败，请重试!" : msg);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PwdManagePresenter newPresenter() {
        return new PwdManagePresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        titleBar.setRightTitleClickListener(this::onClearClick);
        registerForContextMenu(rvPwdList);
        flLoadingData.setEmptyDataTitle("没有可管理的密码!");
        flLoadingData.setOnRefreshDataListener(this);
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
    }

    void onClearClick(View v) {
        // Does nothing while pwdList is empty. Otherwise it asks for confirmation and calls
        // onResetClick on confirm.
        if (!ListUtil.isEmpty(pwdList)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setup().
                    setTitle("温馨提示").
                    setMessage("该锁的密码都将被删除").
                    setPositiveButton(getString(R.string.confirm), this::onResetClick).
                    setNegativeButton(getString(R.string.cancel), null).
                    show();
        }
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void onClearFailure(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, msg == null ? "清空密码失败，请重试!" : msg);
    }

    @Override
    public void onDeleteSuccess() {
        loadingDialog.dismiss();
        // Posting "ClosePage" makes an open PwdDetailsFragment pop itself. The list is then
        // refreshed only if ButterKnife has not yet nulled prLayout.
        EventBus.getDefault().post("ClosePage");
        ActivityHelper.showToast(context, "删除密码成功!");
        if (prLayout != null) {
            prLayout.refresh();
        }
    }

    @Override
    public void onClearSuccess() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "清空密码成功!");
        // The same null guard as in onDeleteSuccess applies before refreshing.
        if (prLayout != null) {
            prLayout.refresh();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Records the row as selectedPwd and clears isResetting, the state that updateAction reads
        // on the next lock connection. The row and the key record are then passed under the exact
        // keys PwdDetailsFragment reads.
        selectedPwd = pwdAdapter.getItem(position);
        isResetting = false;
        Bundle bundle = new Bundle();
        bundle.putParcelable("pwdInfo", selectedPwd);
        bundle.putParcelable("KeyInfo", keyInfo);
        start(PwdDetailsFragment.newInstance(bundle));
    }

    @Override
    public void onPwdListLoaded(TTLockAllPwdList pwdList) {
        LogUtil2.d("密码列表>>>" + JsonUtil.getInstance().toJson(pwdList));
        prLayout.stopRefresh();
        List<TTLockAllPwdList.AllPwdList> pwdArrayList = pwdList.getList();
        if (ListUtil.isNotEmpty(pwdArrayList)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (isLoadingMore) {
                this.pwdList.addAll(pwdArrayList);
            } else {
                this.pwdList.clear();
                this.pwdList.addAll(pwdArrayList);
                // A fresh non-empty load also calls showLoading on the footer wrapper before the
                // redraw.
                showLoading(wrapperAdapter);
            }
            showPwdList(this.pwdList);
        } else {
            // An empty page while loading more is shown as no-more on the footer. An empty
            // first load sets state 3.
            if (isLoadingMore) {
                showEmpty(wrapperAdapter);
            } else {
                this.pwdList.clear();
                showPwdList(this.pwdList);
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void onLoadFailure(String msg) {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        if (ListUtil.isEmpty(pwdList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        } else {
            ActivityHelper.showToast(context, msg == null ? "加载失败!" : msg);
        }
    }

    @Override
    public void onPeriodChanged(long startDate, long endDate) {
    }

    @Override
    public void onPeriodChangeFailure(String msg) {
    }
}
