/*
 * Shows the user's TTLock gateways as a paged list and reacts to GatewayHomePresenter's callbacks.
 * Requests are sent from loadData, from onReload (run by the pull layout's refresh callback, which
 * onLazyInitView triggers through autoRefresh), from onLoadMore and from the loading view's retry.
 * Every page returns through onGatewayListLoaded, which merges it into the gateways list and
 * builds or refreshes the adapter in showGateways. Tapping a row opens GatewayDetailsFragment, the
 * title bar's add icon opens GatewayAddFragment, and a row's context menu deletes that gateway and
 * then refreshes the list.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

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
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.GatewayListAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.GatewayWithLockList;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;
import com.dalbenix.smartkeyphone.bean.TTLockUid;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关主页
 */
public class GatewayHomeFragment extends MVPBaseFragment implements
    ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, GatewayHomeContract.GatewayHomeView {
  @Bind(R.id.title_bar) AppTitleBar titleBar;
  @Bind(R.id.rv_gateway) ContextMenuRecyclerView rvGateway;
  @Bind(R.id.pr_layout) PullRefreshLayout prLayout;
  @Bind(R.id.fl_loading_data) LoadingDataView flLoadingData;
  /**
   * Holds every page received since the last reload, in order. showGateways builds the adapter
   * from this object once, and later changes are made to it in place, so the field is never
   * reassigned.
   */
  private List<TTLockGatewayList.GatewayList> gateways = new ArrayList<>();
  private GatewayListAdapter gatewayAdapter;
  private int page = 1;
  /**
   * Tells onGatewayListLoaded whether a response is appended (true, set by onLoadMore) or replaces
   * the list (false, set by onReload).
   */
  private boolean loadingMore = false;

  /**
   * This is the load-more wrapper that is actually set on the RecyclerView; it stays null until
   * the first call to showGateways.
   */
  private LoadMoreAdapter wrappedAdapter;

  public static GatewayHomeFragment newInstance(Bundle args) {
    GatewayHomeFragment fragment = new GatewayHomeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected BasePresenter createPresenter() {
    return buildPresenter();
  }

  protected GatewayHomePresenter buildPresenter() {
    return new GatewayHomePresenter(context, this);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_ttlock_gateway_home;
  }

  @Override protected void initView(Bundle savedInstanceState) {
    super.setStatusBarColor(R.color.title_bar_color);
    titleBar.setLeftLayoutClickListener(GatewayHomeBackListener.create(this));
    titleBar.setRightImage2Resource(R.drawable.ic_ttlock_title_add);
    titleBar.setRightImage2ClickListener(GatewayHomeAddListener.create(this));
    registerForContextMenu(rvGateway);

    flLoadingData.setEmptyDataTitle("暂未添加网关!");
    flLoadingData.setOnRefreshDataListener(this);
    prLayout.setPullRefreshListener(new PullRefreshCallback() {
      @Override public void onRefresh() {
        super.onRefresh();
        GatewayHomeFragment.this.onReload();
      }
    });
  }

  /**
   * Requests the current page with a page size of 10, like every request here. The access token is
   * read from TTLockPrefs on each call, so the latest saved token is used.
   */
  @Override protected void loadData(Bundle savedInstanceState) {
    super.loadData(savedInstanceState);
    String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
    ((GatewayHomePresenter) presenter).loadGatewayList(accessToken, page, 10, System.currentTimeMillis());
  }

  @Override protected void onLazyInitView(Bundle args) {
    super.onLazyInitView(args);
    if (prLayout != null) {
      prLayout.autoRefresh();
    }
  }

  /**
   * Restarts at page 1 in replace mode, so onGatewayListLoaded clears the list before adding the
   * new page.
   */
  @Override protected void onReload() {
    super.onReload();
    loadingMore = false;
    page = 1;
    String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
    ((GatewayHomePresenter) presenter).loadGatewayList(accessToken, page, 10, System.currentTimeMillis());
  }

  @Override protected void onLoadMore() {
    super.onLoadMore();
    loadingMore = true;
    // Derives the next page from the number of gateways held, assuming 10 per page. With 20
    // gateways the result is 20/10 + 1 = 3, and with 25 it is 25/10 + 2 = 4. This 10 must stay
    // equal to the page size passed to loadGatewayList.
    page = gateways.size() / 10 + (gateways.size() % 10 == 0 ? 1 : 2);

    LogUtil2.d("正在加载第: " + page + "页数据.........");
    String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
    ((GatewayHomePresenter) presenter).loadGatewayList(accessToken, page, 10, System.currentTimeMillis());
  }

  @Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    menu.add(Menu.NONE, R.id.delete_gateway, Menu.NONE, "删除网关");
  }

  /**
   * The delete item's row comes from the long-pressed row's RecyclerContextMenuInfo position,
   * which indexes gatewayAdapter. The result arrives in onDeleteSuccess or onDeleteFailure, and
   * both close the dialog opened here. The method returns true for every item.
   */
  @Override public boolean onContextItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.delete_gateway:
        loadingDialog.showLoading("删除网关...");
        ContextMenuRecyclerView.RecyclerContextMenuInfo menuInfo =
            (ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();
        TTLockGatewayList.GatewayList gateway = gatewayAdapter.getItem(menuInfo.position);
        String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((GatewayHomePresenter) presenter).deleteGateway(accessToken, gateway.getGatewayId(), System.currentTimeMillis());
        break;
    }

    return true;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  /**
   * The first call creates the adapter on the given list, sets a vertical layout, adds a divider
   * in the divider_list color, wraps the adapter for load-more and sets the item click listener.
   * Later calls only notify the wrapper, so the caller must already have changed this.gateways in
   * place.
   */
  private void showGateways(List<TTLockGatewayList.GatewayList> gateways) {
    if (gatewayAdapter == null) {
      gatewayAdapter = new GatewayListAdapter(context, gateways, R.layout.recycler_item_ttlock_gateway_list_view);
      setLinearLayout(rvGateway, LinearLayout.VERTICAL);
      int color = context.getResources().getColor(R.color.divider_list);
      DividerItemDecoration divider = new DividerItemDecoration(context, 0, 1, color);
      rvGateway.addDivider(divider);

      wrappedAdapter = createLoadMoreView(gatewayAdapter, rvGateway);
      rvGateway.setAdapter(wrappedAdapter);
      gatewayAdapter.setOnItemClickListener(this);
    } else {
      wrappedAdapter.notifyDataChanged();
    }
  }

  @Override public void onTtlockFailure() {

  }

  @Override public void onTtlockSuccess(String gatewayMac) {

  }

  @Override public void onGatewayWithLockLoaded(GatewayWithLockList response) {

  }

  @Override public void onGatewayWithLockFailure(String message) {

  }

  @Override public void onDeleteSuccess() {
    loadingDialog.dismissLoading();
    ActivityHelper.showToast(context, "删除网关成功!");
    if (prLayout != null) {
      prLayout.autoRefresh();
    }
  }

  @Override public void onRenameSuccess() {

  }

  @Override public void onRenameFailure(String message) {

  }

  @Override public void onGatewayListLoaded(TTLockGatewayList response) {
    LogUtil2.d("网关列表>>>>" + JsonUtil.getInstance().toJson(response));
    prLayout.finishRefresh();
    // This local variable shadows the field. The page is copied into this.gateways and is never
    // assigned to it.
    List<TTLockGatewayList.GatewayList> gateways = response.getList();
    if (ListUtil.isNotEmpty(gateways)) {
      flLoadingData.setState(LoadingDataView.STATE_CONTENT);

      if (loadingMore) {
        this.gateways.addAll(gateways);
      } else {
        this.gateways.clear();
        this.gateways.addAll(gateways);

        showLoading(wrappedAdapter);
      }

      showGateways(this.gateways);
    } else {
      // An empty page while loading more keeps the current list and only calls showEmpty on the
      // wrapper. An empty refresh clears the list, updates the adapter and shows the loading
      // view's empty state.
      if (loadingMore) {
        showEmpty(wrappedAdapter);
      } else {
        this.gateways.clear();
        showGateways(this.gateways);
        flLoadingData.setState(LoadingDataView.STATE_EMPTY);
      }
    }
  }

  /**
   * With nothing loaded, the whole area switches to the server error state. If gateways are
   * already shown, they stay, and the message (or a default text when it is null) appears in a
   * toast.
   */
  @Override public void onGatewayListFailure(String message) {
    prLayout.finishRefresh();
    showEmpty(wrappedAdapter);

    if (ListUtil.isEmpty(gateways)) {
      flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    } else {
      ActivityHelper.showToast(context, message == null ? "获取网关列表失败!" : message);
    }
  }

  @Override public void onUidLoaded(TTLockUid response) {

  }

  @Override public void onGetUidFailure(String message) {

  }

  /**
   * The tapped GatewayList is passed as a Parcelable under the key "gatewayInfo".
   */
  @Override public void onItemClick(View view, int position) {
    TTLockGatewayList.GatewayList gateway = gatewayAdapter.getItem(position);
    Bundle args = new Bundle();
    args.putParcelable("gatewayInfo", gateway);
    start(GatewayDetailsFragment.newInstance(args));
  }

  void onBackClick(View view) {
    pop();
  }

  void onAddClick(View v) {
    Bundle args = new Bundle();
    start(GatewayAddFragment.newInstance(args));
  }

  /**
   * Retry from the loading view. It shows the loading state and requests the page already held,
   * without resetting page or loadingMore.
   */
  @Override public void onRefreshData() {
    flLoadingData.setState(LoadingDataView.STATE_LOADING);
    String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
    ((GatewayHomePresenter) presenter).loadGatewayList(accessToken, page, 10, System.currentTimeMillis());
  }

  /**
   * Works like onServerFailure but uses the network error state and also shows the network error
   * notice. Both also close the delete dialog.
   */
  @Override public void onNetworkFailure() {
    prLayout.finishRefresh();
    showEmpty(wrappedAdapter);

    if (ListUtil.isEmpty(gateways)) {
      flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
    }

    loadingDialog.dismissLoading();
    ActivityHelper.showNetworkError(context);
  }

  @Override public void onServerFailure() {
    prLayout.finishRefresh();
    showEmpty(wrappedAdapter);

    if (ListUtil.isEmpty(gateways)) {
      flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    loadingDialog.dismissLoading();
  }

  @Override public void onDeleteFailure(String message) {
    loadingDialog.dismissLoading();
    ActivityHelper.showToast(context, message == null ? "删除网关失败，请重试!" : message);
  }
}
