/*
 * Shows a paged list of shops for one type and community, fetched five at a time through
 * ShopListPresenter, which calls back into the ShopListContract.ShopListView methods. The first
 * page is requested lazily in onLazyInitView. Pull-to-refresh and sort changes go back to page 1
 * through onReload, while onLoadMore asks for the next page. The isLoadingMore flag set by those
 * two methods tells showShopList whether to append or replace, and the failure callbacks cover the
 * screen only when nothing is loaded yet. Sort order and location arrive as String events on
 * EventBus and are kept across recreation in the saved instance state.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.ShopListAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.mall.ShopHomeFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AreaServiceContentFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener
        , LoadingDataView.OnRefreshDataListener, ShopListContract.ShopListView {

    @Bind(R.id.rv_area_service)
    RecyclerView rvAreaService;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    private ShopListAdapter shopAdapter;
    /**
     * Every shop loaded so far, across all pages. The adapter is built on this same instance, so
     * changes made here appear after wrapperAdapter.notifyDataChanged.
     */
    private List<ShopListByTypeId> shopList = new ArrayList<>();
    /**
     * Load-more footer wrapper around shopAdapter. It stays null until the first non-empty page
     * reaches showShopList.
     */
    private LoadMoreAdapter wrapperAdapter = null;
    /**
     * True while the pending request is a load-more page. showShopList reads it to decide between
     * appending and replacing, and onReload clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Page number sent with the next request, starting at 1. onLazyInitView and onRefreshData
     * reuse its current value, so a retry asks for the same page that was last requested.
     */
    private int pageNumber = 1;

    /**
     * Request filters. typeId and communityId come from the arguments; sortType and the
     * coordinates come from sort events or saved state. Null sortType is the default sort.
     */
    private String typeId, sortType, longitude, latitude, communityId = null;

    /**
     * initViews reads "typeId" and "communityId" from this bundle.
     */
    public static AreaServiceContentFragment newInstance(Bundle args) {
        AreaServiceContentFragment fragment = new AreaServiceContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete ShopListPresenter type. The rest of the class casts presenter back to
     * it to call loadShopList.
     */
    protected ShopListPresenter newPresenter() {
        return new ShopListPresenter(context, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so updataAction receives sort events
        // only while this view exists.
        EventBus.getDefault().register(this);
        typeId = getArguments().getString("typeId");
        communityId = getArguments().getString("communityId");
        // Only sort and location are restored. On first creation they stay null, which is the
        // default sort.
        if (savedInstanceState != null) {
            sortType = savedInstanceState.getString("sortType");
            longitude = savedInstanceState.getString("longitude");
            latitude = savedInstanceState.getString("latitude");
        }

        // The empty-data layout is scaled to the screen, and its contact link opens the call
        // dialog.
        View emptyDataView = ActivityHelper.inflate(context, R.layout.layout_area_service_empty_data_view);
        ScreenAdapter.scaleView(emptyDataView);
        ButterKnife.findById(emptyDataView, R.id.tv_area_service_contact).setOnClickListener(this::showCallDialog);
        flLoadingData.setEmptyDataView(emptyDataView);
        flLoadingData.setOnRefreshDataListener(this);

        // Pulling down reloads from page 1 through onReload.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
    }

    @Override
    protected FragmentAnimator createFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_service_content;
    }

    /**
     * Restarts paging. Clearing isLoadingMore makes the next showShopList replace the list rather
     * than append to it. The request reads the current sort and location fields, so updataAction
     * sets them before it triggers a refresh.
     */
    @Override
    protected void onReload() {
        super.onReload();
        isLoadingMore = false;
        pageNumber = 1;
        String userId = UserDataManager.getCurrentUserId();
        ((ShopListPresenter) presenter).loadShopList(userId, communityId, typeId, String.valueOf(pageNumber)
                , "5", sortType, longitude, latitude);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        isLoadingMore = true;
        // Works out the next page from the items already held, at 5 per page. Example: with 10
        // items, 10 / 5 = 2 and there is no remainder, so tempPage is 3. The "5" page size sent in
        // the request must match this divisor.
        int tempPage = shopList.size() / 5;
        tempPage += shopList.size() % 5 != 0 ? 2 : 1;
        pageNumber = tempPage;
        LogUtil2.log("正在加载第: " + pageNumber + "页数据....................");

        String userId = UserDataManager.getCurrentUserId();
        ((ShopListPresenter) presenter).loadShopList(userId, communityId, typeId, String.valueOf(pageNumber)
                , "5", sortType, longitude, latitude);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * First fetch, done lazily. pageNumber is still 1 and isLoadingMore is false here, so the
     * result replaces the list.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        String userId = UserDataManager.getCurrentUserId();
        ((ShopListPresenter) presenter).loadShopList(userId, communityId, typeId, String.valueOf(pageNumber)
                , "5", sortType, longitude, latitude);
    }

    /**
     * Stops the refresh spinner and ends the footer. The network-error screen replaces the list
     * only if no shops are loaded; the ActivityHelper network-error notice is shown in both cases.
     */
    @Override
    public void onNetworkFailure() {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(shopList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.showNetworkError((Context) activity);
    }

    /**
     * Saves the sort choice and coordinates that initViews restores. typeId and communityId need
     * no saving because they come from the arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sortType", sortType);
        outState.putString("longitude", longitude);
        outState.putString("latitude", latitude);
    }

    /**
     * Same steps as onNetworkFailure, but it uses the server-error state and shows no extra
     * notice.
     */
    @Override
    public void onServerFailure() {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(shopList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * An empty result reported here is displayed the same way as a server failure.
     */
    @Override
    public void showEmptyState() {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(shopList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * Retry from the loading view's error screen. It shows the loading state and repeats the
     * request for the current pageNumber.
     */
    @Override
    public void onRefreshData() {
        flLoadingData.setState(LoadingDataView.STATE_LOADING);

        String userId = UserDataManager.getCurrentUserId();
        ((ShopListPresenter) presenter).loadShopList(userId, communityId, typeId, String.valueOf(pageNumber)
                , "5", sortType, longitude, latitude);
    }

    /**
     * Receives String events posted on the default EventBus. Each known action changes the sort
     * only when it differs from the current one, so repeating a choice does not refetch. Example:
     * two "highest_sales" events set sortType to "1" once and start one refresh. Strings not
     * listed leave everything unchanged. The prLayout check skips the refresh while the view is
     * not bound.
     */
    @Subscribe
    public void updataAction(String actionType) {
        switch (actionType) {
            case "highest_sales":
                if (!"1".equals(sortType)) {
                    sortType = "1";
                    longitude = null;
                    latitude = null;
                    if (prLayout != null) {
                        prLayout.startRefresh();
                    }
                }
                break;
            case "nearest_distance":
                if (!"2".equals(sortType)) {
                    sortType = "2";
                    // Distance sort sends the stored location, using "0.00" for each coordinate
                    // that has not been saved.
                    longitude = ModulePreference.getInstance().getString("location_longitude", "0.00");
                    latitude = ModulePreference.getInstance().getString("location_latitude", "0.00");
                    if (prLayout != null) {
                        prLayout.startRefresh();
                    }
                }
                break;
            case "sort_default":
                if (sortType != null) {
                    sortType = null;
                    longitude = null;
                    latitude = null;
                    if (prLayout != null) {
                        prLayout.startRefresh();
                    }
                }
                break;
        }
    }

    @Override
    public void showShopList(List<ShopListByTypeId> shopListByTypeId, boolean empty) {
        if (!empty) {
            prLayout.stopRefresh();
        }
        if (CommonUtils.isListNotEmpty(shopListByTypeId)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (isLoadingMore) {
                shopList.addAll(shopListByTypeId);
            } else {
                shopList.clear();
                shopList.addAll(shopListByTypeId);

                // After a fresh first page, the footer goes back to its loading state so that
                // paging can continue.
                showLoading(wrapperAdapter);
            }
            // Always passes the shopList field, so the adapter built on the first call keeps
            // working on the same list.
            showShopList(shopList);
        } else {
            // An empty page during load-more ends paging on the footer and keeps the current
            // items. An empty first page switches the whole view to state 3.
            if (isLoadingMore) {
                showEmpty(wrapperAdapter);
            } else {
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    /**
     * Asks the user to confirm before dialing the support number from string resources. Cancel
     * just closes the dialog.
     */
    void showCallDialog(View view) {
        final String phone = getString(R.string.area_service_empty_data_contact_phone);
        new AlertDialogBuilder(context)
                .init()
                .setTitle("温馨提示")
                .setMessage("您是否拨打电话: " + phone + " ?")
                .setPositiveButton("拨打电话", v -> ActivityHelper.callPhone(context, phone))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    void showToast(String message, View view) {
        ActivityHelper.toast(context, message);
    }

    /**
     * The first call builds the adapter, the vertical layout, the divider and the load-more
     * wrapper, and hooks up item clicks. Later calls only notify the wrapper, because the adapter
     * already holds the list.
     */
    private void showShopList(List<ShopListByTypeId> shopListByTypeList) {
        if (shopAdapter == null) {
            shopAdapter = new ShopListAdapter(
                    context, shopListByTypeList,
                    R.layout.recycler_item_area_service_content_list_view,
                    (ShopListPresenter) this.presenter
            );
            setLinearLayout(rvAreaService, LinearLayoutManager.VERTICAL);
            rvAreaService.addItemDecoration(new DividerItemDecoration(activity
                    , LinearLayoutManager.HORIZONTAL, 1
                    , activity.getResources().getColor(R.color.divider_list)));
            wrapperAdapter = createLoadMoreView(shopAdapter, rvAreaService);
            rvAreaService.setAdapter(wrapperAdapter);
            // 设置item点击监听器
            shopAdapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataChanged();
        }
    }

    /**
     * Opens the shop's home page by posting a StartBrotherEvent. The event carries the tapped item
     * as a Parcelable under "AreaServiceItem". A null item from the adapter is ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        ShopListByTypeId item = shopAdapter.getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("AreaServiceItem", item);

            EventBus.getDefault().post(new StartBrotherEvent(ShopHomeFragment.newInstance(bundle)));
        }
    }
}
