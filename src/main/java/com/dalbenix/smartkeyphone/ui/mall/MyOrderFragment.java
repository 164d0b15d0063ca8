/*
 * Shows the current user's orders ten to a page, with pull to refresh, load more and a full-screen
 * loading view. Requests go to an OrderListPresenter from initView, the retry in the loading view,
 * onReload and onLoadMore; pageIndex and isLoadingMore, set before each request, tell showOrders
 * whether the reply replaces or extends orderList. Failure callbacks end the pull, end the
 * load-more footer and show a full-screen state only while orderList is empty. The remaining show
 * callbacks open order details, payment, the shop page or comments for one order.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MyOrderAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, MyOrderListContract.MyOrderListView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    private MyOrderAdapter adapter;
    /**
     * Every row loaded so far; onLoadMore derives the next page from its size.
     */
    private List<MyOrderListBean> orderList = new ArrayList<>();
    /**
     * Load-more wrapper around adapter; null until the first non-empty reply, so the base
     * showEmpty and showLoading may receive null.
     */
    private LoadMoreAdapter pageAdapter = null;

    private int pageIndex = 1;
    /**
     * Set by onLoadMore and cleared by onReload only; initView and the retry leave it as it is.
     */
    private boolean isLoadingMore = false;

    /**
     * 刷新适配器[订单列表]
     */
    private void refreshAdapter(List<MyOrderListBean> list) {
        // The first call builds the adapter, sets the list's layout and wraps the adapter for load
        // more; later calls only notify the wrapper.
        if (adapter == null) {
            adapter = new MyOrderAdapter(context, list, R.layout.recycler_item_shop_my_order_list_view, (OrderListPresenter) presenter);
            setLinearLayout(rvMyOrder, 1);
            pageAdapter = createLoadMoreView(adapter, rvMyOrder);
            rvMyOrder.setAdapter(pageAdapter);
            adapter.setOnItemClickListener(this);
        } else {
            pageAdapter.notifyDataChanged();
        }
    }

    public static MyOrderFragment newInstance(Bundle bundle) {
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    void onBackClick(View v){
        pop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        flLoadingData.setEmptyDataTitle(getString(R.string.my_order_empty_content));
        flLoadingData.setOnRefreshDataListener(this);

        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                onReload();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Page size goes as the string 10, the size onLoadMore's arithmetic assumes.
        String userId = UserDataManager.getCurrentUserId();
        ((OrderListPresenter) presenter).loadMyOrderList(userId, pageIndex, "10");
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        // Starts the refresh indicator; the reply callbacks are what finish it.
        prLayout.startRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected OrderListPresenter newPresenter() {
        return new OrderListPresenter(context,this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any row tap opens that order's details.
        showReceived(adapter.getItem(position));
    }

    @Override
    public void showReceived(MyOrderListBean data) {
        // A null order is ignored; only its id is passed, under the key MyOrderDetailsFragment
        // reads.
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", data.getOrderId());
            start(MyOrderDetailsFragment.newInstance(bundle));
        }
    }

    @Override
    public void showPaid(MyOrderListBean data) {
        // Opens the shop home page with a shop record built from the order's title, picture and
        // shop id under AreaServiceItem.
        ShopListByTypeId shopInfo = new ShopListByTypeId();
        shopInfo.setShopName(data.getShopTitle());
        shopInfo.setPeriPicture(data.getPeriPicture());
        shopInfo.setShopId(data.getShopId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("AreaServiceItem", shopInfo);

        start(ShopHomeFragment.newInstance(bundle));
    }

    @Override
    public void onRefreshData() {
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        // Unlike onReload, this reuses the current pageIndex and isLoadingMore.
        String userId = UserDataManager.getCurrentUserId();
        ((OrderListPresenter) presenter).loadMyOrderList(userId, pageIndex, "10");
    }

    @Override
    public void showOrder(MyOrderListBean data) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("shopName", data.getShopTitle());
        bundle.putString("shopPicture", data.getPeriPicture());
        // goodsTotalPrice is display text and totalMoney the raw amount: an actual pay price of
        // 25.50 gives ¥25.50 and 25.50.
        bundle.putCharSequence("goodsTotalPrice", String.format("¥%1$s", data.getActualPayPrice()));
        bundle.putString("orderId", data.getOrderId());
        bundle.putString("orderNum", data.getOrderNum());
        bundle.putString("totalMoney", data.getActualPayPrice());
        start(ShopOrderPayFragment.newInstance(bundle));
    }

    @Override
    public void showShipped(MyOrderListBean orderInfo) {
        ShopListByTypeId shopInfo = new ShopListByTypeId();
        shopInfo.setShopName(orderInfo.getShopTitle());
        shopInfo.setPeriPicture(orderInfo.getPeriPicture());
        shopInfo.setShopId(orderInfo.getShopId());
        Bundle bundle = new Bundle();
        // Same shop record as showPaid, plus the againOrder start type and the order's goods.
        bundle.putString("startType","againOrder");
        // The cast requires getGoodsList to hand back an ArrayList of Parcelable items, or it
        // throws ClassCastException.
        bundle.putParcelableArrayList("againGoodsList", (ArrayList<? extends Parcelable>) orderInfo.getGoodsList());
        bundle.putParcelable("AreaServiceItem", shopInfo);

        start(ShopHomeFragment.newInstance(bundle));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String errString) {

    }

    @Override
    public void showEmpty() {
        // An empty reply here is handled like a server failure, so with no rows the server-error
        // state shows, not the empty state that showOrders uses.
        prLayout.finishRefresh();
        showEmpty(pageAdapter);
        if (CommonUtils.isListEmpty(orderList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        showEmpty(pageAdapter);
        if (CommonUtils.isListEmpty(orderList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        showEmpty(pageAdapter);
        if (CommonUtils.isListEmpty(orderList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }

        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void showOrders(List<MyOrderListBean> data) {
        prLayout.finishRefresh();
        // A non-empty page is appended on load more and otherwise replaces orderList, then the
        // footer is reset through showLoading; an empty page on load more only ends the footer,
        // while an empty first page clears orderList and shows the empty state.
        if (CommonUtils.isListNotEmpty(data)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (isLoadingMore) {
                orderList.addAll(data);
            } else {
                orderList.clear();
                orderList.addAll(data);
                showLoading(pageAdapter);
            }

            refreshAdapter(orderList);
        } else {
            if (isLoadingMore) {
                showEmpty(pageAdapter);
            } else {
                orderList.clear();
                // pageAdapter is still null if no non-empty page ever arrived.
                if (pageAdapter != null) {
                    pageAdapter.notifyDataChanged();
                }
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void showCancelled(MyOrderListBean data) {
        Bundle bundle = new Bundle();
        // Opens the comment screen with the whole order under orderInfo.
        bundle.putParcelable("orderInfo", data);

        start(OrderCommentFragment.newInstance(bundle));
    }

    @Override
    protected void onReload() {
        super.onReload();

        // Reset before requesting, so the reply replaces orderList instead of appending.
        isLoadingMore = false;
        pageIndex = 1;

        String userId = UserDataManager.getCurrentUserId();
        ((OrderListPresenter) presenter).loadMyOrderList(userId, pageIndex, "10");
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        isLoadingMore = true;
        // Next page is ceil(size / 10) + 1: 20 rows gives 2 and remainder 0, so page 3; 25 rows
        // gives 2 and remainder 5, so page 4 because the short third page counts; 0 rows gives
        // page 1.
        pageIndex = orderList.size() / 10;
        pageIndex = orderList.size() % 10 != 0 ? pageIndex + 2 : pageIndex + 1;
        LogUtil2.d("正在加载第: " + pageIndex + "页数据.........");
        String userId = UserDataManager.getCurrentUserId();
        ((OrderListPresenter) presenter).loadMyOrderList(userId, pageIndex, "10");
    }
}
