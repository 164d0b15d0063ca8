/*
 * Lists the status steps of one order inside a pull-to-refresh layout with a loading, error and
 * content view. Requests for the order's status list go to a ShopOrderPresenter on lazy init, on
 * pull and on retry from the loading view. Replies arrive through the view callbacks:
 * showStatusList sorts the list off the main thread and loadOrders swaps it into orderList, while
 * failure callbacks end the pull and show a full-screen error only when no statuses were loaded
 * yet.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MyOrderStatusAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyOrderStatusList;
import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MyOrderDetailsStatusFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener, MyOrderDetailsContract.MyOrderDetailsView {

    @Bind(R.id.rv_order_status)
    RecyclerView rvOrderStatus;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    private MyOrderStatusAdapter adapter;

    private String orderId;
    /**
     * Cleared and refilled in place rather than reassigned; its emptiness decides whether a
     * failure replaces the screen with an error state.
     */
    private List<MyOrderStatusList> orderList = new ArrayList<>();

    public static MyOrderDetailsStatusFragment newInstance(Bundle bundle) {
        MyOrderDetailsStatusFragment fragment = new MyOrderDetailsStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter(List<MyOrderStatusList> list) {
        // The first call sets a vertical layout and attaches a new adapter; later calls only
        // signal a change to that adapter and ignore the list argument.
        if (adapter == null) {
            adapter = new MyOrderStatusAdapter(context, list, R.layout.recycler_item_my_order_status_list_view);
            LinearLayoutManager linearLayout = new LinearLayoutManager(activity);
            linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
            rvOrderStatus.setLayoutManager(linearLayout);
            rvOrderStatus.setAdapter(adapter);
        } else {
            adapter.notifyDataChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_details_status;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read once here and reused by every later request.
        orderId = getArguments().getString("orderId");

        flLoadingData.setOnRefreshDataListener(this);
        flLoadingData.setEmptyDataTitle("没有订单状态!");
        // Each pull reloads the whole list for the same order; there is no paging.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                ((ShopOrderPresenter) presenter).loadStatusList(orderId);
            }
        });
    }

    @Override
    public void showDetails(ShopOrderDetailsByOrderId shopOrderInfo) {

    }

    @Override
    public void showStatusList(List<MyOrderStatusList> needStatus) {
        LogUtil2.d("状态信息: " + JsonUtil.getInstance().toJson(needStatus));
        // 按sort降序排序后在主线程刷新列表
        addDisposable(io.reactivex.Observable.fromIterable(needStatus)
            .toSortedList((Comparator<MyOrderStatusList>) StatusComparator.getInstance())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::loadOrders));
    }

    @Override
    public void showDetailsError(String message) {

    }

    @Override
    public void showMessage(String errString) {
        // Handled as a failed load: a failed refresh keeps earlier rows on screen, and the
        // server-error state appears only while nothing has been loaded.
        LogUtil2.e("获取订单状态失败>>>>>>" + errString);
        prLayout.finishRefresh();
        if (CommonUtils.isListEmpty(orderList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * Declared to throw Exception so it fits RxJava's Consumer; it runs on the main thread after
     * the sort.
     */
    void loadOrders(List<MyOrderStatusList> data) throws Exception {
        prLayout.finishRefresh();
        flLoadingData.setState(LoadingDataView.STATE_CONTENT);
        orderList.clear();
        orderList.addAll(data);

        refreshAdapter(orderList);
    }

    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        if (CommonUtils.isListEmpty(orderList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        if (CommonUtils.isListEmpty(orderList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // The network notice is shown on every network failure, even when old rows stay visible.
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onRefreshData() {
        // Shows the loading state until one of the reply callbacks replaces it.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        ((ShopOrderPresenter) presenter).loadStatusList(orderId);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // The first request is sent here; initData only wires listeners.
        super.onLazyInitView(savedInstanceState);
        ((ShopOrderPresenter) presenter).loadStatusList(orderId);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /**
     * Every cast to ShopOrderPresenter in this class relies on this return type.
     */
    protected ShopOrderPresenter newPresenter() {
        return new ShopOrderPresenter(context, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showStatusError(String message) {

    }
}
