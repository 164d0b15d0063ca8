/*
 * Shows a coupon list fetched with CouponPresenter.loadUserCoupons, passing "1" as the second
 * argument; its empty state reads as having no expired coupons. The fetch runs once on lazy init
 * and again when the loading view asks for a retry. onListLoaded switches the loading view to
 * content or empty and gives non-empty lists to refreshList. Network, server and list failures
 * each set an error state. Claim, shop and claimable-list callbacks do nothing here, and no list
 * is kept in a field.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.CouponSimpleAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.CouponEntity;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

/**
 * Description : 优惠券过期列表
 */

public class CouponOverdueFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener, CouponContract.CouponView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_coupon_overdue)
    RecyclerView rvCouponOverdue;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Rebuilt on every non-empty load; it reads the list passed in rather than a list field owned
     * by this fragment.
     */
    private CouponSimpleAdapter overdueAdapter;

    public static CouponOverdueFragment newInstance(Bundle args) {
        CouponOverdueFragment fragment = new CouponOverdueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_overdue;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(CouponOverdueBackListener.create(this));

        flLoadingData.setEmptyDataImage(R.drawable.ic_coupon_empty_data);
        flLoadingData.setEmptyDataTitle("暂无过期优惠券");
        flLoadingData.setOnRefreshDataListener(this);
    }

    /**
     * 刷新适配器
     */
    private void refreshList(List<CouponEntity> data) {
        // The layout manager is set up once; later calls give the new list to a new adapter.
        if (overdueAdapter == null) {
            // The first load sets up the vertical layout manager together with the adapter.
            overdueAdapter = new CouponSimpleAdapter(activity, data
                    , R.layout.recycler_item_coupon_overdue_list_single_view
                    , R.layout.recycler_item_coupon_overdue_list_full_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvCouponOverdue.setLayoutManager(layoutManager);
            rvCouponOverdue.setAdapter(overdueAdapter);
        } else {
            overdueAdapter = new CouponSimpleAdapter(activity, data
                    , R.layout.recycler_item_coupon_overdue_list_single_view
                    , R.layout.recycler_item_coupon_overdue_list_full_view);
            rvCouponOverdue.setAdapter(overdueAdapter);
            // The adapter has just been set, so this notify does nothing more than setAdapter
            // already did.
            overdueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        // The first fetch waits until the fragment is first shown, rather than running when the
        // view is created.
        super.onLazyInitView(savedInstanceState);
        ((CouponPresenter) presenter).loadUserCoupons(UserDataManager.getCurrentUserId(), "1");
    }

    @Override
    public void onRefreshData() {
        // Shows the loading state before requesting the same list again.
        flLoadingData.setLoadState(LoadingDataView.STATE_LOADING);
        ((CouponPresenter) presenter).loadUserCoupons(UserDataManager.getCurrentUserId(), "1");
    }

    @Override
    public void onNetworkFailure() {
        // A network failure also raises the shared network-error notice; a server failure below
        // only changes the state.
        flLoadingData.setLoadState(LoadingDataView.STATE_NETWORK_ERROR);
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {
        flLoadingData.setLoadState(LoadingDataView.STATE_SERVER_ERROR);
    }

    /**
     * Claiming, opening shops and the claimable-list callbacks play no part on this screen, so
     * these methods are left empty.
     */
    @Override
    public void receiveCoupon(CouponEntity data) {

    }

    @Override
    public void openShop(ShopListByTypeId shopItem) {

    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onListLoaded(List<CouponEntity> data) {
        LogUtil2.i("过期优惠券列表>>>>" + JsonUtil.getInstance().toJson(data));
        if (ListUtil.isNotEmpty(data)) {
            flLoadingData.setLoadState(LoadingDataView.STATE_CONTENT);
            // Only non-empty lists reach the adapter; an empty reply just switches the state and
            // leaves the previous adapter in place behind it.
            refreshList(data);
        } else {
            flLoadingData.setLoadState(LoadingDataView.STATE_EMPTY);
        }
    }

    @Override
    public void onListFailed(String errorMsg) {
        LogUtil2.e("获取过期优惠券列表失败>>>>>>" + errorMsg);
        // Logs the presenter's message and shows the same server-error state as onServerFailure.
        flLoadingData.setLoadState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void onReceiveSuccess() {

    }

    @Override
    public void onReceiveFailed(String errorMsg) {

    }

    @Override
    public void onClaimableLoaded(List<CouponEntity> data) {

    }

    @Override
    public void onClaimableFailed(String errorMsg) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Uses a factory method that subclasses can override to supply their own presenter.
        return createCouponPresenter();
    }

    protected CouponPresenter createCouponPresenter() {
        return new CouponPresenter(activity, this);
    }
}
