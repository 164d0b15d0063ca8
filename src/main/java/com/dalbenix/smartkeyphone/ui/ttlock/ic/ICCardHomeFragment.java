/*
 * Shows one lock's IC cards in a paged, pull-to-refresh list and drives deleting one card or all
 * of them. Loads go through ICCardListPresenter and return in onGetICCardListSuccess or the
 * failure callbacks, where loadingMore decides whether results replace or extend cards. A delete
 * starts with a Bluetooth connect; the "TTLockDeviceConnected" EventBus bundle then sends the lock
 * command, and the presenter's authorizeKey call per card reports to onDeleteSuccess or
 * onDeleteFailure. clearAllPending, pendingDeletes and clearAllFailed are shared by these
 * callbacks to tell a single delete from clear-all and to count outstanding results.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.content.Context;
import android.content.res.Resources;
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
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.widget.CustomPopupWindow;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.LoadingDataView;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.adapter.ICCardListAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockICCardList;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICCardHomeFragment extends MVPBaseFragment
        implements ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, ICCardContract.ICCardView {

    /**
     * Filled by ICCardHomeFragment$$ViewBinder and nulled again by unbind in onDestroyView.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_ic_card)
    ContextMenuRecyclerView rvIcCard;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Cleared and refilled in place, never reassigned, because the adapter built in showCards was
     * given this list and later only gets change notifications.
     */
    private List<TTLockICCardList.ICCardList> cards = new ArrayList<>(); // IC卡数据源
    private ICCardListAdapter cardAdapter;
    /**
     * Null until the first showCards call builds it.
     */
    private LoadMoreAdapter wrappedAdapter; // 封装了RecyclerView.Adapter,增加了上拉加载的功能
    /**
     * Built lazily on the first showAddPopup call and reused afterwards.
     */
    private CustomPopupWindow addPopup;
    /**
     * Supplies lock id, MAC and lock credentials for every load and Bluetooth command, so the
     * arguments must carry "KeyInfo" or the first load throws.
     */
    private TTLockKeyList.KeyList keyInfo;

    /**
     * One-based page for the next request, with a page size of 10 in every call.
     */
    private int pageNo = 1;
    private boolean loadingMore = false;

    /**
     * Must be set before connecting for a single delete: the connect branch reads its card number
     * and the "TTLockDeleteICCard" branch its card id.
     */
    private TTLockICCardList.ICCardList selectedCard = null; // 当前选中的IC卡
    /**
     * Makes the connect event call clearICCard instead of deleteICCard, and makes the delete
     * callbacks count down pendingDeletes instead of finishing at once.
     */
    private boolean clearAllPending = false; // 是否正在清空IC卡
    private int pendingDeletes; // server deletes still running during clear-all
    private boolean clearAllFailed; // a server delete failed during clear-all

    // 创建实例并通过Bundle传递数据
    public static ICCardHomeFragment newInstance(Bundle args) {
        ICCardHomeFragment fragment = new ICCardHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_ic_card_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overridable factory behind createPresenter; the fragment casts presenter to
     * ICCardListPresenter wherever it loads or deletes.
     */
    protected ICCardListPresenter newPresenter() {
        return new ICCardListPresenter(context, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        setStatusBarColor(R.color.title_bar_color); // 更改状态栏颜色
        keyInfo = getArguments().getParcelable("KeyInfo");
        titleBar.setLeftLayoutClickListener(ICCardHomeLeftClickListener.create(this));
        titleBar.setRightImage2Resource(R.drawable.ic_ttlock_title_add);
        titleBar.setRightImage2ClickListener(ICCardHomeRightClickListener.create(this));
        // Long-pressing a row then builds the menu in onCreateContextMenu.
        registerForContextMenu(rvIcCard); // 注册rcv上下文菜单
        flLoadingData.setEmptyDataTitle("没有可用的IC卡!"); // 设置空数据的提示语
        flLoadingData.setOnRefreshDataListener(this); // 点击重新加载数据
        // The pull gesture takes the same path as a reload, starting again from page 1.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                ICCardHomeFragment.this.onReload(); // 刷新数据
            }
        });
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Clearing loadingMore makes the success callback replace cards instead of appending.
        loadingMore = false; // 不是加载更多,而是重新加载数据
        pageNo = 1; // 重置成第一页
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((ICCardListPresenter) presenter).loadICCards(token, keyInfo.getLockId()
                , pageNo, 10, System.currentTimeMillis());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true; // 开启加载更多
        // 计算需要加载的下一页数据
        pageNo = cards.size() / 10; // 当前页
        if (cards.size() % 10 != 0) {
            pageNo += 2;
        } else {
            pageNo += 1;
        }
        LogUtil2.info("正在加载第: " + pageNo + "页数据.........");
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((ICCardListPresenter) presenter).loadICCards(token, keyInfo.getLockId()
                , pageNo, 10, System.currentTimeMillis());
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        // pageNo is still 1 on the first lazy load.
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((ICCardListPresenter) presenter).loadICCards(token, keyInfo.getLockId()
                , pageNo, 10, System.currentTimeMillis());
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Guarded because the popup exists only after the add icon has been tapped once.
        if (addPopup != null) {
            addPopup.dismiss();
        }
    }

    // 右上角添加按钮单击事件
    final void showAddPopup(View anchorView) {
        // Built once, so the two entry listeners below are attached only once.
        if (addPopup == null) {
            // 填充弹窗布局
            View contentView = ActivityHelper.inflate(context, R.layout.dialog_ttlock_ic_card_home_add_view);
            ScreenAdapter.scaleView(contentView);
            addPopup = new CustomPopupWindow(context)
                    .setContentLayout(contentView)
                    .setArrowDrawable(R.drawable.ic_popup_arrow_up)
                    .setHorizontalGravity(CustomPopupWindow.HORIZONTAL_RIGHT)
                    .setVerticalGravity(CustomPopupWindow.VERTICAL_BELOW)
                    .setOffsetX(ScreenAdapter.scaleWidth(15))
                    .setOffsetY(ScreenAdapter.scaleHeight(8));
            ButterKnife.findById(contentView, R.id.tv_add_ic_card).setOnClickListener(ICCardHomeAddClickListener.create(this));
            ButterKnife.findById(contentView, R.id.tv_delete_ic_card).setOnClickListener(ICCardHomeClearClickListener.create(this));
        }
        // The title bar icon passed as anchorView positions the popup below it, right-aligned.
        addPopup.showAtAnchorView(rootView, anchorView); // 在anchorView处显示弹窗
    }

    // 点击添加IC卡
    void onAddClick(View view) {
        // 跳转到IC卡添加界面
        Bundle keyInfostart = new Bundle();
        // The add screen gets the same lock key this list was opened with.
        keyInfostart.putParcelable("KeyInfo", keyInfo);
        start(ICCardAddFragment.newInstance(keyInfostart));
    }

    // 点击清空所有IC卡
    void onClearAllClick(View view) {
        // This click comes from a popup entry, so addPopup is already built.
        addPopup.dismiss();
        // With no cards nothing happens and no dialog is shown; otherwise the clear continues in
        // updateAction once the connect event arrives.
        if (!ListUtil.isEmpty(cards)) {
            clearAllPending = true; // 设置即将清空
            activity.showLoading("连接设备...");
            TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
        }
    }

    @Override
    public void onRefreshData() {
        // Retries with the current pageNo, not page 1, so after a load-more failure the same page
        // is fetched again.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        // 获取token
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        // 去获取IC卡列表
        ((ICCardListPresenter) presenter).loadICCards(token, keyInfo.getLockId()
                , pageNo, 10, System.currentTimeMillis());
    }

    @Override
    public void onGetICCardListSuccess(TTLockICCardList cardList) {
        LogUtil2.info("IC卡列表列表>>>" + JsonUtil.getInstance().toJson(cardList));
        // Ends the pull animation whether or not any cards came back.
        prLayout.finishRefresh();
        List<TTLockICCardList.ICCardList> tempCards = cardList.getList();
        if (ListUtil.isNotEmpty(tempCards)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            // Load-more appends the page; a reload swaps the whole content in place.
            if (loadingMore) {
                cards.addAll(tempCards);
            } else {
                cards.clear();
                cards.addAll(tempCards);
                showLoading(wrappedAdapter);
            }
            showCards(cards);
        } else {
            // An empty page while loading more means the end of the list; an empty reload clears
            // old rows and shows the empty state.
            if (loadingMore) {
                // 没有更多加载了
                showEmpty(wrappedAdapter);
            } else {
                // 没有加载到数据
                cards.clear();
                showCards(cards);
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void onGetICCardListFailure(String errorMsg) {
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);
        // The full-screen error replaces the list only when nothing is shown; otherwise a toast
        // keeps the loaded rows visible.
        if (ListUtil.isEmpty(cards)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        } else {
            ActivityHelper.showToast(context, (errorMsg == null) ?
                    "获取IC卡列表失败!" : errorMsg);
        }
    }

    /** The last server delete of clear-all: closes the dialog and reloads the list. */
    private void finishClearAll() {
        // Reset first so later delete callbacks take the single-delete branch.
        clearAllPending = false;
        activity.hideLoading();
        ActivityHelper.showToast(context, "已清空IC卡!");
        // prLayout is null once the view is unbound, and this can run after that.
        if (prLayout != null) {
            prLayout.autoRefresh();
        }
    }

    @Override
    public void onDeleteSuccess() {
        // During clear-all every card's deletion ends here; the last one closes the dialog.
        if (clearAllPending) {
            // With 3 cards, pendingDeletes starts at 3; three successes bring it to 0 and the
            // third ends the dialog.
            if (--pendingDeletes == 0) {
                if (clearAllFailed) {
                    // Clearing the flag first makes onDeleteFailure skip its own decrement and go
                    // straight to hiding the dialog with the default message.
                    clearAllPending = false;
                    onDeleteFailure(null);
                } else {
                    finishClearAll();
                }
            }
        } else {
            // Single-card delete: done at once.
            activity.hideLoading(); // 隐藏进度框
            Bundle bundle = new Bundle();
            // This fragment's own updateAction has no case for this action, so the post is ignored
            // here.
            bundle.putString("action", "TTLockDeleteICCardSuccess");
            EventBus.getDefault().post(bundle);
            ActivityHelper.showToast(context, "删除IC卡成功!");
            if (prLayout != null) {
                prLayout.autoRefresh(); // 刷新数据
            }
        }
    }

    @Override
    public void onDeleteFailure(String errorMsg) {
        // During clear-all a failure that leaves results outstanding only records clearAllFailed;
        // with 3 cards, a first failure leaves 2 and returns.
        if (clearAllPending && --pendingDeletes > 0) {
            clearAllFailed = true;
            return;
        }
        // Reached for a single-delete failure or when the last outstanding clear-all result is
        // itself a failure.
        clearAllPending = false;
        activity.hideLoading();
        ActivityHelper.showToast(context, (errorMsg == null) ? "删除失败，请重试!" : errorMsg);
    }

    // 显示IC卡列表
    private void showCards(List<TTLockICCardList.ICCardList> cardList) {
        // The first call builds the adapter, layout manager, divider and load-more wrapper; later
        // calls only notify the wrapper of in-place changes to cards.
        if (cardAdapter == null) {
            // 设置数据
            cardAdapter = new ICCardListAdapter(context, cardList, R.layout.recycler_item_ttlock_ic_card_list_view);
            // 设置布局管理器
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvIcCard.setLayoutManager(manager);
            // 设置RecyclerView的分割线
            Resources res = activity.getResources();
            int color = res.getColor(R.color.divider_list);
            rvIcCard.addItemDecoration(new DividerItemDecoration(
                    activity, 0, 1, color));
            // 包装成支持上拉加载的Adapter
            wrappedAdapter = createLoadMoreView(cardAdapter, rvIcCard);
            // The RecyclerView holds the wrapper, not cardAdapter, so the load-more footer shows.
            rvIcCard.setAdapter(wrappedAdapter);
            // 设置item的点击事件
            cardAdapter.setOnItemClickListener(this);
        } else {
            wrappedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConnectFailure(String errorMsg) {
    }

    @Override
    public void onClearSuccess() {
    }

    // 点击返回按钮
    void onBackClick(View view) {
        // Pops this fragment off the back stack.
        pop();
    }

    // 接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle bundle) {
        // A missing action defaults to "", which matches no case and is ignored.
        String action = bundle.getString("action", "");
        switch (action) {
            case "refreshICCard":
                if (prLayout != null) {
                    prLayout.autoRefresh();
                }
                break;
            case "TTLockDeviceConnected":
                // Ignored while this fragment is hidden, so its lock commands are not sent from a
                // screen the user is not on.
                if (isSupportVisible()) {
                    // 蓝牙已经连接成功
                    ExtendedBluetoothDevice bluetoothDevice = bundle.getParcelable("deviceInfo");
                    JsonUtil json = JsonUtil.getInstance();
                    // The lock version is handed to the SDK as JSON text.
                    String lockVersion = json.toJson(keyInfo.getLockVersion());
                    if (clearAllPending) {
                        TTLockManager.getTtLockApi().clearICCard(bluetoothDevice
                                , 0
                                , lockVersion
                                , keyInfo.getAdminPwd()
                                , keyInfo.getLockKey()
                                , keyInfo.getLockFlagPos()
                                , keyInfo.getAesKeyStr());
                    } else {
                        // Relies on selectedCard having been set by onContextItemSelected before
                        // it connected.
                        TTLockManager.getTtLockApi().deleteICCard(bluetoothDevice
                                , 0
                                , lockVersion
                                , keyInfo.getAdminPwd()
                                , keyInfo.getLockKey()
                                , keyInfo.getLockFlagPos()
                                , selectedCard.getCardNumber()
                                , keyInfo.getAesKeyStr());
                    }
                }
                break;
            case "TTLockDeleteICCard":
                // Second step of a single delete, for the card chosen from the context menu.
                activity.showLoading("删除IC卡...");
                // 获取token
                String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                ((ICCardListPresenter) presenter).authorizeKey(token
                        , keyInfo.getLockId()
                        , selectedCard.getCardId()
                        , System.currentTimeMillis());
                break;
            case "TTLockClearICCard":
                activity.showLoading("清空IC卡...");
                // One outstanding result per listed card; onDeleteSuccess and onDeleteFailure
                // count it down.
                pendingDeletes = cards.size();
                clearAllFailed = false;
                // An empty list would emit nothing and so produce no delete results, so it
                // finishes here.
                if (pendingDeletes == 0) finishClearAll();
                // Cards are emitted on an io thread but consumed on the main thread, so deleteCard
                // runs on the main thread once per card, in list order.
                io.reactivex.Flowable.fromIterable(cards)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ICCardHomeDeleteConsumer.create(this));
                break;
        }
    }

    /**
     * Called once per card during clear-all; declared to throw because the Consumer that calls it
     * may.
     */
    void deleteCard(TTLockICCardList.ICCardList card) throws Exception {
        // 获取token
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((ICCardListPresenter) presenter).authorizeKey(token
                , keyInfo.getLockId()
                , card.getCardId()
                , System.currentTimeMillis());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Also stored in selectedCard, which the delete path reads.
        selectedCard = cardAdapter.getItem(position);
        Bundle details = new Bundle();
        details.putParcelable("CardInfo", selectedCard);
        details.putParcelable("KeyInfo", keyInfo);
        start(ICCardDetailsFragment.newInstance(details));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The single entry is handled by id in onContextItemSelected.
        menu.add(0, R.id.delete_ic_card, 0, "删除IC卡");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // 获取当前被选择的条目
        switch (item.getItemId()) {
            case R.id.delete_ic_card:
                // Ensures the coming connect event deletes one card even if an earlier clear-all
                // left the flag set.
                clearAllPending = false;
                activity.showLoading("连接设备...");
                ContextMenuRecyclerView.RecyclerContextMenuInfo menuInfo =
                        (ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();
                // The long-pressed row's position comes from the RecyclerView's context menu info.
                selectedCard = cardAdapter.getItem(menuInfo.position);
                TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
                break;
        }
        // Returns true for every item id, including ones not handled above.
        return true;
    }

    @Override
    public void onNetworkFailure() {
        // Shared failure path for every presenter call, so it also hides any delete dialog.
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);
        if (ListUtil.isEmpty(cards)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // Hides a delete progress dialog that may be showing.
        activity.hideLoading();
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {
        // Like onNetworkFailure, but shows the server error state and no network toast.
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);
        if (ListUtil.isEmpty(cards)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
        activity.hideLoading();
    }

    @Override
    public void onDestroyView() {
        // After this the bound views are null and updateAction gets no more events.
        super.onDestroyView();
        // 解绑任何与视图绑定的UI
        ButterKnife.unbind(this);
        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
