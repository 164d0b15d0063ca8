/*
 * Shows the keys of one lock in a paged, pull-to-refresh list and lets the user open, delete or
 * clear them. The lock comes from the "KeyInfo" argument read in initViews, and each request goes
 * to KeyManagePresenter with the access token stored under "TTLockAccessToken" and the current
 * time. The presenter answers through the KeyManageView callbacks, which update keys, the adapter,
 * the loading overlay, the footer and the dialog. The page and loadingMore fields carry state from
 * onReload or onLoadMore to onLoadKeyListSuccess, where loadingMore decides whether a page
 * replaces or extends keys.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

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
import com.dalbenix.smartkeyphone.adapter.AllKeyListAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockAllKeyList;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class KeyManageFragment extends MVPBaseFragment<
        KeyManagePresenter> implements ListAdapter2.OnItemClickListener, LoadingDataView
        .OnRefreshDataListener, KeyManageContract.KeyManageView {

    /**
     * Page number sent with the next list request; starts at 1, is reset to 1 by onReload and is
     * recomputed from keys.size() by onLoadMore.
     */
    private int page = 1;
    /**
     * Set by onLoadMore and cleared by onReload; while true, onLoadKeyListSuccess appends a page
     * instead of replacing keys, and an empty page only changes the footer.
     */
    private boolean loadingMore = false;
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_key_list)
    ContextMenuRecyclerView rvKeyList;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    private AllKeyListAdapter adapter;
    /**
     * Backing list handed to the adapter on first setup and passed again on each setupKeyList
     * call; it is cleared and refilled in place and never reassigned.
     */
    private List<TTLockAllKeyList.AllKeyList> keys = new ArrayList<>();
    /**
     * Lock whose keys are shown, read from the "KeyInfo" argument; its lock id goes into every
     * list and clear request.
     */
    private TTLockKeyList.KeyList keyList;
    /**
     * Wrapper around adapter that the RecyclerView actually displays; it is what showLoading and
     * showEmpty receive to change the load-more footer.
     */
    private LoadMoreAdapter wrapperAdapter;

    public static KeyManageFragment newInstance(Bundle args) {
        KeyManageFragment fragment = new KeyManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The argument is used only on the first call; later calls ignore it and just notify
     * wrapperAdapter, so callers change keys before calling.
     */
    private void setupKeyList(List<TTLockAllKeyList.AllKeyList> keyList) {
        if (adapter == null) {
            adapter = new AllKeyListAdapter(context, keyList,
                    R.layout
                            .recycler_item_ttlock_key_all_list_view);

            // The adapter, layout manager and divider are set up once, on the first result.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvKeyList.setLayoutManager(layoutManager);
            rvKeyList.addItemDecoration(new DividerItemDecoration(
                    context, 0, 1, context
                    .getResources().getColor(R.color.divider_list)));

            // The RecyclerView gets the wrapper rather than adapter itself, so later refreshes go
            // through wrapperAdapter.notifyDataChanged.
            wrapperAdapter = createLoadMoreView(adapter, rvKeyList);
            rvKeyList.setAdapter(wrapperAdapter);
            adapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataChanged();
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Resetting loadingMore and page makes the response replace keys with page 1, as needed
        // after a pull refresh, a delete or a clear.
        loadingMore = false;
        page = 1;

        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        presenter.loadKeyList(token, keyList.getLockId(), page, 10,
                System.currentTimeMillis());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // next page number derived from how many keys are already loaded (10 per page)
        page = (keys.size() / 10) + (keys.size() % 10 != 0 ? 2 : 1);
        LogUtil2.debug("正在加载第: " + page + "页数据.........");

        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        presenter.loadKeyList(token, keyList.getLockId(), page, 10,
                System.currentTimeMillis());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_key_manage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(BackClickListener.create(this));
        titleBar.setRightTitleClickListener(ClearDialogListener.create(this));

        // Every list and clear request reads keyList.getLockId(), so the arguments must carry a
        // "KeyInfo" parcelable.
        keyList = getArguments().getParcelable("KeyInfo");

        // Registers the list for context menus; onCreateContextMenu adds the delete entry and
        // onContextItemSelected handles it.
        registerForContextMenu(rvKeyList);

        flLoadingData.setEmptyDataTitle("没有可管理的钥匙!");
        // The overlay's retry action calls onRefreshData.
        flLoadingData.setOnRefreshDataListener(this);

        // A pull gesture restarts from page 1 through onReload.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                KeyManageFragment.this.onReload();
            }
        });
    }

    void onBackClick(View view) {
        pop();
    }

    void showClearKeysDialog(View view) {
        // With no keys loaded the tap does nothing; the confirm button calls clearAllKeys through
        // ClearConfirmListener, while the cancel button has no listener.
        if (!ListUtil.isEmpty(keys)) {
            new AlertDialogBuilder(context)
                    .builder()
                    .setTitle("温馨提示")
                    .setMsg("该锁的钥匙都将被删除")
                    .setPositiveButton(getString(R.string.confirm), ClearConfirmListener.create(this))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    void clearAllKeys(View view) {
        // The dialog stays up until the clear callbacks or the network or server failure callbacks
        // dismiss it.
        loadingDialog.show("清空钥匙...");
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        presenter.clearKeys(token, keyList.getLockId(), System.currentTimeMillis());
    }

    @Override
    public void onItemClick(View view, int position) {
        // This local keyList is the tapped list entry, not the lock field; KeyDetailsFragment
        // receives it under the lowercase "keyInfo" key.
        TTLockAllKeyList.AllKeyList keyList = adapter.getItem(position);

        Bundle args = new Bundle();
        args.putParcelable("keyInfo", keyList);
        start(KeyDetailsFragment.newInstance(args));
    }

    @Override
    public void onRefreshData() {
        // Unlike onReload, this resends the current page and leaves loadingMore as it is.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        presenter.loadKeyList(token, keyList.getLockId(), page, 10,
                System.currentTimeMillis());
    }

    @Override
    protected void loadInitialData(Bundle savedInstanceState) {
        super.loadInitialData(savedInstanceState);
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        presenter.loadKeyList(token, keyList.getLockId(), page, 10,
                System.currentTimeMillis());
    }

    @Override
    protected KeyManagePresenter createPresenter() {
        return newPresenter();
    }

    protected KeyManagePresenter newPresenter() {
        return new KeyManagePresenter(context, this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes only when a list was loaded before, so the first showing relies on
        // loadInitialData; the null check covers the time after unbind has nulled the view fields.
        if (ListUtil.isNotEmpty(keys) && prLayout != null) {
            prLayout.autoRefresh();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.delete_key:
                loadingDialog.show("删除钥匙...");
                // ContextMenuRecyclerView supplies the position of the row the menu was opened for
                // through the item's menu info.
                ContextMenuRecyclerView.RecyclerContextMenuInfo info =
                        (ContextMenuRecyclerView
                                .RecyclerContextMenuInfo) item.getMenuInfo();
                int position = info.position;
                TTLockAllKeyList.AllKeyList position2key = adapter.getItem(position);

                String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                // The key id, not the lock id, identifies what to delete; the list is reloaded in
                // onDeleteKeySuccess.
                presenter.deleteKey(token, position2key.getKeyId(),
                        System.currentTimeMillis());
                break;

            default:
                break;
        }

        // Returns true for any item, so the selection counts as handled even for ids other than
        // delete_key.
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo
            menuInfo) {
        menu.add(0, R.id.delete_key, 0, "删除钥匙");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls titleBar, rvKeyList, prLayout and flLoadingData through the
        // view binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFreezeKeyFailure(String msg) {
    }

    @Override
    public void onFreezeKeySuccess() {

    }

    @Override
    public void onDeleteKeyFailure(String msg) {
        loadingDialog.dismiss();
        // Falls back to a fixed message when the presenter passes null.
        ActivityHelper.showToast(context, msg == null ? "删除钥匙失败，请重试!" : msg);
    }

    @Override
    public void onDeleteKeySuccess() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "删除钥匙成功!");
        // A successful delete reloads the list from page 1 through the pull layout's refresh
        // callback set in initViews.
        if (prLayout != null) {
            prLayout.autoRefresh();
        }
    }

    @Override
    public void onClearKeysFailure(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, msg == null ? "清空钥匙失败，请重试!" : msg);
    }

    @Override
    public void onClearKeysSuccess() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "清空钥匙成功!");
        // Same reload as after a delete, so the now-cleared list is fetched again from page 1.
        if (prLayout != null) {
            prLayout.autoRefresh();
        }
    }

    @Override
    public void onResetKeyFailure(String msg) {
    }

    @Override
    public void onResetKeySuccess() {
    }

    @Override
    public void onUpdateKeyPeriodFailure(String msg) {
    }

    @Override
    public void onUpdateKeyPeriodSuccess() {
    }

    @Override
    public void onNetworkFailure() {
        // Stops the pull spinner and passes the footer to showEmpty; the full-screen error
        // replaces the list only when no keys are loaded, otherwise the loaded keys stay visible.
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (ListUtil.isEmpty(keys)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }

        loadingDialog.dismiss();
        // Unlike onServerFailure, this also shows a network error message.
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (ListUtil.isEmpty(keys)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }

        loadingDialog.dismiss();
    }

    /**
     * A non-empty page is appended in load-more mode and otherwise replaces keys. An empty page
     * either marks the footer as failed or empties keys and shows the empty state.
     */
    @Override
    public void onLoadKeyListSuccess(TTLockAllKeyList allKeyList) {
        LogUtil2.debug("钥匙列表>>>" + JsonUtil.getInstance()
                .toJson(allKeyList));
        // Ends a pull refresh whichever branch below runs.
        prLayout.finishRefresh();

        List<TTLockAllKeyList.AllKeyList> keyList = allKeyList.getList();
        if (ListUtil.isNotEmpty(keyList)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                keys.addAll(keyList);
            } else {
                keys.clear();
                keys.addAll(keyList);
                // Only a replacing load passes the footer to showLoading; an appended page leaves
                // the footer as it is.
                showLoading(wrapperAdapter);
            }

            setupKeyList(keys);
        } else {
            if (loadingMore) {
                // An empty extra page keeps the loaded keys and only passes the footer to
                // showEmpty.
                showEmpty(wrapperAdapter);
            } else {
                keys.clear();
                // setupKeyList still runs so an existing list is emptied on screen, or the adapter
                // is created around the empty keys.
                setupKeyList(keys);
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void onLoadKeyListFailure(String msg) {
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        // With keys already shown the failure becomes a toast and the list stays; with none, the
        // overlay shows the server error state.
        if (ListUtil.isEmpty(keys)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        } else {
            ActivityHelper.showToast(context, msg == null ? "加载失败!" : msg);
        }
    }
}
