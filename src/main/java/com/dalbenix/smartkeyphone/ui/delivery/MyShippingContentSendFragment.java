/*
 * Shows a paged list of shipping records of one "type", taken from the arguments, in a
 * pull-to-refresh RecyclerView with a load-more footer. Loads go through
 * MyShippingPresenter.loadShippingList with the current user id, type, a cursor and a page size of
 * "5". Results arrive in showList, which appends or replaces according to loadingMore. Tapping an
 * item opens MyShippingDetailsFragment on the parent's stack, and showShippingDetail opens
 * DeliveryLogisticsDetailsFragment; both pass the item under "ShippingInfo".
 */
package com.dalbenix.smartkeyphone.ui.delivery;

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
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MyDeliveryShippingAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyShippingContentSendFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRefreshDataListener, MyShippingContract.ShippingView {

    private MyDeliveryShippingAdapter adapter;
    @Bind(R.id.rv_my_shipping_send)
    RecyclerView rvMyShippingSend;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    private LoadMoreAdapter wrappedAdapter;
    private List<MyDeliveryShippingList> shippingList = new ArrayList<>();
    /**
     * Cursor: "0" for a fresh load, otherwise the autoId of the last item in shippingList.
     */
    private String pageIndex = "0";
    /**
     * Set by onLoadMore and cleared by each fresh load; showList appends while it is true.
     */
    private boolean loadingMore = false;
    /**
     * Shipping type read from the "type" argument in initViews. It stays null until then and is
     * sent with every load.
     */
    private String type = null;

    public static MyShippingContentSendFragment newInstance(Bundle bundle) {
        MyShippingContentSendFragment fragment = new MyShippingContentSendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Pull-to-refresh path: resetting the flag and cursor makes the answer replace the list.
        loadingMore = false;
        pageIndex = "0";
        String userId = UserDataManager.getCurrentUserId();
        ((MyShippingPresenter) presenter).loadShippingList(userId, type, pageIndex, "5");
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // Example: with ten items shown, the next request starts after the tenth item's autoId.
        // shippingList must hold at least one item.
        pageIndex = shippingList.get(shippingList.size() - 1).getAutoId();
        String userId = UserDataManager.getCurrentUserId();
        ((MyShippingPresenter) presenter).loadShippingList(userId, type, pageIndex, "5");
    }

    /**
     * 加载fragment
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_shipping_content_send;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A new empty list, rather than clear, is used here. Because adapter is dropped too, the
        // next non-empty result builds a fresh adapter around this new list.
        shippingList = new ArrayList<>();
        adapter = null;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Initial load, with type already set by initViews and pageIndex still "0" unless an
        // earlier load changed it.
        String userId = UserDataManager.getCurrentUserId();
        ((MyShippingPresenter) presenter).loadShippingList(userId, type, pageIndex, "5");
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter11();
    }

    @Override
    public void showLoading() {
        // Stops the pull indicator and passes the wrapper to showEmpty. It shows the server-error
        // page only when the list is empty, so loaded items stay visible.
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);
        if (CommonUtils.isListEmpty(shippingList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }

    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);

        if (CommonUtils.isListEmpty(shippingList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);

        if (CommonUtils.isListEmpty(shippingList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * Fragment切换时执行的操作
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (presenter != null) {
            // Reloads on becoming visible only when nothing has been loaded yet.
            if (CommonUtils.isListEmpty(shippingList)) {
                onRefreshData();
            }
        }
    }

    @Override
    public void onRefreshData() {
        // Does nothing while the view is unbound and flLoadingData is null.
        if (flLoadingData != null) {
            flLoadingData.setState(LoadingDataView.STATE_LOADING);
            loadingMore = false;
            pageIndex = "0";
            String userId = UserDataManager.getCurrentUserId();
            ((MyShippingPresenter) presenter).loadShippingList(userId, type, pageIndex, "5");
        }
    }

    @Override
    public void showDetail(MyDeliveryShippingList MyDeliveryShippingList) {
    }

    protected MyShippingPresenter createPresenter11() {
        // The load calls cast presenter to MyShippingPresenter, so this must return that type.
        return new MyShippingPresenter(context, this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // adapter is built on the first non-empty result, and its click listener is set there, so
        // taps only arrive once it exists. A null item opens nothing.
        MyDeliveryShippingList shipping = adapter.getItem(position);
        if (shipping != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("ShippingInfo", shipping);

            BaseFragment mParentFragment = (BaseFragment) getParentFragment();
            mParentFragment.start(MyShippingDetailsFragment.newInstance(bundle));
        }
    }


    @Override
    public void showList(List<MyDeliveryShippingList> list) {
        prLayout.finishRefresh();
        // Example: a fresh load of five items replaces the list and re-arms the footer. A
        // load-more page of two is then appended, giving seven. An empty load-more page only
        // updates the footer, while an empty fresh load shows the empty-data page.
        if (CommonUtils.isListNotEmpty(list)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                shippingList.addAll(list);
            } else {
                shippingList.clear();
                shippingList.addAll(list);
                showLoading(wrappedAdapter);
            }
            showShippingList(shippingList);

        } else {
            if (loadingMore) {
                showEmpty(wrappedAdapter);
            } else {

                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }

        }
    }

    @Override
    public void showUpdated(MyDeliveryShippingList mShippingList, String type) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRefreshed() {

    }

    @Override
    public void showShippingDetail(MyDeliveryShippingList MyDeliveryShippingList) {
        Bundle bundle = new Bundle();
        // Uses the same "ShippingInfo" key as onItemClick but opens the logistics details screen
        // on the parent's stack.
        bundle.putParcelable("ShippingInfo", MyDeliveryShippingList);
        BaseFragment mParentFragment = (BaseFragment) getParentFragment();
        mParentFragment.start(DeliveryLogisticsDetailsFragment.newInstance(bundle));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void hideLoading() {

    }

    private void showShippingList(List<MyDeliveryShippingList> shippingList) {
        // The adapter, vertical layout, divider and load-more wrapper are created once per view;
        // later calls only notify wrappedAdapter. shippingList is changed in place, so it stays the
        // list given to the adapter on the first call for the view.
        if (adapter == null) {
            adapter = new MyDeliveryShippingAdapter(context, shippingList, R.layout.recycler_item_delivery_shipping_send_view, (MyShippingPresenter) presenter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMyShippingSend.setLayoutManager(layoutManager);
            rvMyShippingSend.addItemDecoration(new DividerItemDecoration(context, 0, 1, context.getResources().getColor(R.color.divider_list)));
            wrappedAdapter = createLoadMoreView(adapter, rvMyShippingSend);
            rvMyShippingSend.setAdapter(wrappedAdapter);

            adapter.setOnItemClickListener(this);
        } else {
            wrappedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        flLoadingData.setEmptyDataTitle("暂无记录哦!");
        flLoadingData.setOnRefreshDataListener(this);
        // Pull-to-refresh runs onReload, which makes a fresh first-page load.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
    }

    public void stopRefresh() {
        // prLayout is null after unbind, so calls made without a view are ignored.
        if (prLayout != null) {
            prLayout.stopRefresh();	//结束加载
        }
    }

}
