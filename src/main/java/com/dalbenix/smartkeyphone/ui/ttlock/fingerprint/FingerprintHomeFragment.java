/*
 * Lists one lock's fingerprints in pages of 10 and deletes them, one at a time or all at once:
 * first on the lock over Bluetooth, then on the server. FingerprintPresenter loads the pages, and
 * its callbacks refill the fingerprints list shown through a FingerprintListAdapter wrapped in a
 * load-more adapter. A delete starts by connecting to the lock MAC. The connection and the lock's
 * reply then arrive as EventBus bundles in updateAction, which calls the SDK and then the server.
 * The selectedFingerprint and clearingAll fields carry the chosen delete across these asynchronous
 * steps.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.CustomPopupWindow;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.LoadingDataView;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.adapter.FingerprintListAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockFingerprint;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FingerprintHomeFragment extends MVPBaseFragment
        implements FingerprintContract.View2, LoadingDataView.OnRefreshDataListener, ListAdapter2.OnItemClickListener {

    @Bind(R.id.title_bar) AppTitleBar titleBar;
    @Bind(R.id.rv_fingerprint) ContextMenuRecyclerView rvFingerprint;
    @Bind(R.id.pr_layout) PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data) LoadingDataView flLoadingData;

    private FingerprintListAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private List<TTLockFingerprint.FingerprintList> fingerprints = new ArrayList<>();

    /**
     * Read from the "KeyInfo" argument. It supplies the lock id for server calls and the MAC, keys
     * and version for Bluetooth calls, and is passed on to the add and details screens.
     */
    private TTLockKeyList.KeyList lockKey; //设备信息
    /**
     * 1-based page number, sent with a page size of 10 on every list request, including
     * onRefreshData retries.
     */
    private int page = 1;
    /**
     * Decides in onFingerprintsLoaded whether a returned page is appended or replaces the list.
     */
    private boolean loadingMore = false; //是否是加载多页

    /**
     * Set by a context-menu delete or an item click. The single-delete path reads its fingerprint
     * number for the lock and its id for the server.
     */
    private TTLockFingerprint.FingerprintList selectedFingerprint = null; //当前学要删除的指纹
    /**
     * True when the pending Bluetooth step must clear the lock. It also makes onDeleteSuccess and
     * onDeleteFailure count down pendingDeletes instead of finishing at once.
     */
    private boolean clearingAll = false; //是否需要清空所有指纹
    private int pendingDeletes; // server deletes still running during clear-all
    private boolean clearAllFailed; // a server delete failed during clear-all

    public static FingerprintHomeFragment newInstance(Bundle args) {
        FingerprintHomeFragment fragment = new FingerprintHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built on the first showAddPopup call and then reused; hidden whenever the fragment becomes
     * invisible.
     */
    private CustomPopupWindow addPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_fingerprint_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration lets updateAction receive bundles; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(HomeBackClickListener.create(this));
        titleBar.setRightImage2Resource(R.drawable.ic_ttlock_title_add);
        titleBar.setRightImage2ClickListener(HomeMorePopupClickListener.create(this));

        Bundle bundle = getArguments();
        // Requires arguments holding a "KeyInfo" parcelable; without arguments getArguments
        // returns null and this line throws.
        lockKey = bundle.getParcelable("KeyInfo");

        // A long press on a row opens the menu built in onCreateContextMenu; the choice arrives in
        // onContextItemSelected.
        registerForContextMenu(rvFingerprint);

        // Pull-to-refresh restarts from page 1 through onReload.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
        flLoadingData.setEmptyDataTitle("没有可用的指纹!");
        flLoadingData.setOnRefreshDataListener(this);
    }

    void onBackClick(View view) {
        pop();
    }

    final void showAddPopup(View view) {
        // The popup and its two click listeners are created only once, on first use.
        if (addPopup == null) {
            View popupView = ActivityHelper.inflate(context, R.layout.dialog_ttlock_fingerprint_home_add_view);
            ScreenAdapter.scaleView(popupView);
            addPopup = new CustomPopupWindow(context)
                    .setPopupView(popupView)
                    .setArrowResource(R.drawable.ic_popup_arrow_up)
                    .setHorizontalPosition(CustomPopupWindow.HORIZONTAL_RIGHT)
                    .setVerticalPosition(CustomPopupWindow.VERTICAL_BELOW)
                    .setOffsetX(ScreenAdapter.scaleWidth(15))
                    .setOffsetY(ScreenAdapter.scaleHeight(8));

            View addFingerprint = ButterKnife.findById(popupView, R.id.tv_add_fingerprint);
            addFingerprint.setOnClickListener(HomeAddFingerprintClickListener.create(this));
            View deleteFingerprint = ButterKnife.findById(popupView, R.id.tv_delete_fingerprint);
            deleteFingerprint.setOnClickListener(HomeClearFingerprintClickListener.create(this));

        }
        // Anchored to the clicked title-bar image.
        addPopup.show(rootView, view);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (addPopup != null) {
            addPopup.hide();
        }
    }

    protected FingerprintPresenter newPresenter() {
        return new FingerprintPresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load asks for page 1 with 10 items, stamped with the current time.
        String accessTokenValue = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((FingerprintPresenter) presenter).loadFingerprints(accessTokenValue, lockKey.getLockId(), page, 10, System.currentTimeMillis());
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Both fields must be reset, so the reply replaces the list instead of appending.
        loadingMore = false;
        page = 1;
        String accessTokenValue = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((FingerprintPresenter) presenter).loadFingerprints(accessTokenValue, lockKey.getLockId(), page, 10, System.currentTimeMillis());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // Computes the next page from the items already held: 20 items gives 20/10 + 1 = 3, and 25
        // items gives 2 + 2 = 4.
        page = fingerprints.size() / 10 + ((fingerprints.size() % 10 != 0) ? 2 : 1);
        LogUtil2.log("正在加载第: " + page + "页数据.........");
        String accessTokenValue = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((FingerprintPresenter) presenter).loadFingerprints(accessTokenValue, lockKey.getLockId(), page, 10, System.currentTimeMillis());
    }

    private void setupAdapter(List<TTLockFingerprint.FingerprintList> fingerprints) {
        // The adapter is created on the first non-empty load only. Later loads change
        // this.fingerprints in place and just notify loadMoreAdapter.
        if (adapter == null) {
            adapter = new FingerprintListAdapter(context, fingerprints, R.layout.recycler_item_ttlock_fingerprint_list_view);

            setLinearLayout(rvFingerprint, 1);
            rvFingerprint.addItemDivider(new DividerItemDecoration(context,
                    0, 1, context.getResources().getColor(R.color.divider_list)));

            // The wrapping load-more adapter, not the list adapter, is set on the RecyclerView, so
            // later refreshes notify it.
            loadMoreAdapter = createLoadMoreView(adapter, rvFingerprint);

            rvFingerprint.setAdapter(loadMoreAdapter);
            adapter.setOnItemClickListener(this);
        } else {
            loadMoreAdapter.notifyDataChanged();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_fingerprint:
                // The menu position indexes the adapter. The selection is stored and clearingAll
                // reset before connecting, because the connection result arrives later in
                // updateAction.
                ContextMenuRecyclerView.RecyclerContextMenuInfo menuInfo = (ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();
                selectedFingerprint = adapter.getItem(menuInfo.position);
                clearingAll = false;
                loadingDialog.show("连接设备...");
                TTLockManager.getTtLockApi().connect(lockKey.getLockMac());
                break;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, R.id.delete_fingerprint, 0, "删除指纹");
    }

    void openAddFragment(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KeyInfo", lockKey);
        start(FingerprintAddFragment.newInstance(bundle));
    }

    void onClearAllClick(View view) {
        addPopup.hide();
        // With an empty list this only hides the popup and starts nothing.
        if (!ListUtil.isEmpty(fingerprints)) {
            clearingAll = true;
            loadingDialog.show("连接设备...");
            TTLockManager.getTtLockApi().connect(lockKey.getLockMac());
        }
    }

    /**
     * Dispatches on the bundle's "action" string; a missing action becomes "", which matches no
     * case and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle bundle) {
        String action = bundle.getString("action", "");
        switch (action) {
            case "refreshFingerprint":
                if (prLayout != null) {
                    // prLayout is null once the views are unbound, so the refresh is skipped then.
                    prLayout.autoRefresh();
                }
                break;
            case "TTLockDeviceConnected":
                // A connection is handled only while this fragment is visible, so an event that
                // arrives while another screen is on top starts no lock command from here.
                if (isSupportVisible()) {
                    ExtendedBluetoothDevice deviceInfo = bundle.getParcelable("deviceInfo");

                    // The SDK calls receive the lock version as a JSON string.
                    String lockVersion = JsonUtil.getInstance().toJson(lockKey.getLockVersion());

                    // The flag set before connecting decides between clearing every fingerprint on
                    // the lock and deleting the selected fingerprint number.
                    if (clearingAll) {
                        TTLockManager.getTtLockApi().clearFingerPrint(
                                deviceInfo, 0, lockVersion, lockKey.getAdminPwd(), lockKey.getLockKey(),
                                lockKey.getLockFlagPos(), lockKey.getAesKeyStr());
                    } else {
                        TTLockManager.getTtLockApi().deleteFingerPrint(
                                deviceInfo, 0, lockVersion, lockKey.getAdminPwd(), lockKey.getLockKey(),
                                lockKey.getLockFlagPos(), selectedFingerprint.getFingerprintNumber(), lockKey.getAesKeyStr());
                    }
                }
                break;
            case "TTLockDeleteFingerPrint":
                // Reached after the lock has deleted the selected fingerprint; the server record
                // is then removed by its fingerprint id.
                loadingDialog.show("删除指纹...");
                String accessTokenValue = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                ((FingerprintPresenter) presenter).deleteFingerprint(accessTokenValue, lockKey.getLockId(), selectedFingerprint.getFingerprintId(), System.currentTimeMillis());
                break;
            case "TTLockClearFingerPrint":
                loadingDialog.show("清空指纹...");
                // One server delete is counted per listed entry; with 3 entries, the third result
                // to arrive ends the clear-all.
                pendingDeletes = fingerprints.size();
                clearAllFailed = false;
                // With nothing to delete, the clear-all finishes at once; the Flowable below then
                // emits nothing.
                if (pendingDeletes == 0) finishClearAll();
                // The list is iterated on the io scheduler, but each item reaches
                // deleteFingerprint on the main thread, where the presenter call is made.
                io.reactivex.Flowable.fromIterable(fingerprints)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeleteFingerprintConsumer.create(this));
                break;
        }
    }

    /**
     * Called once per item during clear-all. Its results reach onDeleteSuccess and
     * onDeleteFailure, which count them down while clearingAll is true.
     */
    void deleteFingerprint(TTLockFingerprint.FingerprintList fp) throws Exception {
        String accessTokenValue = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((FingerprintPresenter) presenter).deleteFingerprint(accessTokenValue, lockKey.getLockId(), fp.getFingerprintId(), System.currentTimeMillis());
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, and unregistering stops EventBus from calling
        // updateAction on a fragment without views.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefreshData() {
        // Retry from the full-screen loading view; it repeats the current page instead of
        // resetting to 1.
        flLoadingData.setStatus(LoadingDataView.STATE_LOADING);
        String accessTokenValue = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((FingerprintPresenter) presenter).loadFingerprints(accessTokenValue, lockKey.getLockId(), page, 10, System.currentTimeMillis());
    }

    @Override
    public void onFingerprintsLoaded(TTLockFingerprint fingerprint) {
        LogUtil2.log("指纹列表>>>" + JsonUtil.getInstance().toJson(fingerprint));
        prLayout.finishRefresh();

        // The local list holds the returned page; this.fingerprints is the field the adapter
        // shows.
        List<TTLockFingerprint.FingerprintList> fingerprints = fingerprint.getList();
        if (ListUtil.isNotEmpty(fingerprints)) {
            flLoadingData.setStatus(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                this.fingerprints.addAll(fingerprints);
            } else {
                this.fingerprints.clear();
                this.fingerprints.addAll(fingerprints);
                // Only on a replacing load is the load-more adapter reset with showLoading.
                showLoading(loadMoreAdapter);
            }
            setupAdapter(this.fingerprints);
        } else {
            // An empty page while loading more keeps the items already shown and marks the footer
            // with showEmpty.
            if (loadingMore) {
                showEmpty(loadMoreAdapter);
            } else {
                this.fingerprints.clear();
                // The adapter exists only after a first non-empty load, so the notify is guarded.
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.notifyDataChanged();
                }
                flLoadingData.setStatus(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void onLoadFailure(String message) {
        prLayout.finishRefresh();
        showLoadFailed(loadMoreAdapter);
        // The full-screen error is used only when nothing is shown; otherwise the list stays and a
        // toast reports the message, or a default text when it is null.
        if (ListUtil.isEmpty(fingerprints)) {
            flLoadingData.setStatus(LoadingDataView.STATE_SERVER_ERROR);
        } else {
            ActivityHelper.showToast(context, message == null ? "获取指纹列表失败!" : message);
        }
    }

    @Override
    public void onAddSuccess() {
    }

    @Override
    public void onAddFailure(String message) {

    }

    /** The last server delete of clear-all: closes the dialog and reloads the list. */
    private void finishClearAll() {
        // Cleared first, so later delete results take the single-delete path.
        clearingAll = false;
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "已清空指纹!");
        if (prLayout != null) {
            prLayout.autoRefresh();
        }
    }

    @Override
    public void onDeleteSuccess() {
        // During clear-all each item's delete ends here; the last one closes the dialog.
        if (clearingAll) {
            // Counts down one result. For example, with 2 entries where one failed: the failure
            // brings the count to 1 and sets clearAllFailed, then this success brings it to 0 and
            // reports one failure toast instead of the cleared toast.
            if (--pendingDeletes == 0) {
                if (clearAllFailed) {
                    clearingAll = false;
                    onDeleteFailure(null);
                } else {
                    finishClearAll();
                }
            }
        } else {
            loadingDialog.dismiss();
            //删除成功
            Bundle bundle = new Bundle();
            // Other EventBus subscribers learn of the completed single delete through this bundle.
            bundle.putString("action", "TTLockDeleteFingerPrintSuccess");
            EventBus.getDefault().post(bundle);
            ActivityHelper.showToast(context, "删除指纹成功!");

            if (prLayout != null) {
                prLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onDeleteFailure(String message) {
        // The decrement runs only during clear-all. A failure that leaves results outstanding is
        // recorded and waits, while a failure that is the last result falls through and shows the
        // error at once.
        if (clearingAll && --pendingDeletes > 0) {
            clearAllFailed = true;
            return;
        }
        // Called with clearingAll already false from onDeleteSuccess, this still resets it and
        // shows the default failure text.
        clearingAll = false;
        {
            loadingDialog.dismiss();
            ActivityHelper.showToast(context, message == null ? "删除失败，请重试!" : message);
        }
    }

    @Override
    public void onNetworkFailure() {
        // Shared by list and delete requests: it ends the refresh, marks the footer failed, shows
        // the network error state only when the list is empty, and closes any open dialog.
        prLayout.finishRefresh();
        showLoadFailed(loadMoreAdapter);
        if (ListUtil.isEmpty(fingerprints)) {
            flLoadingData.setStatus(LoadingDataView.STATE_NETWORK_ERROR);
        }
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Same handling as onNetworkFailure, but with the server error state and no toast.
        prLayout.finishRefresh();
        showLoadFailed(loadMoreAdapter);
        if (ListUtil.isEmpty(fingerprints)) {
            flLoadingData.setStatus(LoadingDataView.STATE_SERVER_ERROR);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped entry opens the details screen with the entry under "fingerprintInfo" and the
        // lock under "KeyInfo".
        selectedFingerprint = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fingerprintInfo", selectedFingerprint);
        bundle.putParcelable("KeyInfo", lockKey);
        start(FingerprintDetailsFragment.newInstance(bundle));
    }
}
