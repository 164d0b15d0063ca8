/*
 * Lists the current user's coupons and links to the claimable-coupon center and the expired-coupon
 * screen. The list is fetched through CouponPresenter.loadUserCoupons with a null second argument
 * each time the fragment becomes visible and on retry. Results arrive in onListLoaded, which
 * refills the coupons field in place for an adapter built on first use. Network, server and list
 * failures switch the loading view to an error state. The claim, shop and claimable-list callbacks
 * are left empty.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MyCouponAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.CouponEntity;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 社区个人中心优惠券
 */

public class MyCouponFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener, CouponContract.CouponView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_my_coupon)
    RecyclerView rvMyCoupon;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * The single list the adapter is built on; it is refilled in place, so later notify calls show
     * new results.
     */
    private List<CouponEntity> coupons = new ArrayList<>();
    private MyCouponAdapter myCouponAdapter;

    public static MyCouponFragment newInstance(Bundle args) {
        MyCouponFragment fragment = new MyCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @OnClick({R.id.iv_get_more_coupon, R.id.tv_coupon_view_overdue})
    public void onClick(View v) {
        // Both target screens are started with an empty argument bundle.
        Bundle params = new Bundle();
        // Ids other than the two bound views do nothing.
        switch (v.getId()) {
            case R.id.iv_get_more_coupon:
                start(CouponCenterFragment.newInstance(params));
                break;
            case R.id.tv_coupon_view_overdue:
                start(CouponOverdueFragment.newInstance(params));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(MyCouponClickListener.create(this));

        flLoadingData.setEmptyDataImage(R.drawable.ic_coupon_empty_data);
        flLoadingData.setEmptyDataTitle("亲，你还没有可用优惠券");
        flLoadingData.setOnRefreshDataListener(this);
    }

    /**
     * 刷新适配器
     */
    private void refreshList(List<CouponEntity> data) {
        // The first non-empty result creates the adapter and the vertical layout; later results
        // only notify it, because the list it holds has already been refilled.
        if (myCouponAdapter == null) {
            myCouponAdapter = new MyCouponAdapter(activity, data
                    , R.layout.recycler_item_my_coupon_list_single_view
                    , R.layout.recycler_item_my_coupon_list_full_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMyCoupon.setLayoutManager(layoutManager);
            rvMyCoupon.setAdapter(myCouponAdapter);
        } else {
            myCouponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Claiming, opening shops and the claimable-list callbacks are not used by this screen.
     */
    @Override
    public void receiveCoupon(CouponEntity data) {

    }

    @Override
    public void openShop(ShopListByTypeId shopItem) {

    }

    /**
     * 当前页由隐藏变为可见
     */
    @Override
    public void onSupportVisible() {
        // The fetch runs each time the page becomes visible again, for example after returning
        // from the coupon center, so coupons claimed there appear without a manual refresh.
        super.onSupportVisible();
        ((CouponPresenter) presenter).loadUserCoupons(UserDataManager.getCurrentUserId(), null);
    }

    @Override
    public void onRefreshData() {
        // A retry from the loading view shows the loading state before sending the same request.
        flLoadingData.setLoadState(LoadingDataView.STATE_LOADING);
        ((CouponPresenter) presenter).loadUserCoupons(UserDataManager.getCurrentUserId(), null);
    }

    @Override
    public void onNetworkFailure() {
        flLoadingData.setLoadState(LoadingDataView.STATE_NETWORK_ERROR);
        // Besides the error state, a shared network-error notice is shown.
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {
        flLoadingData.setLoadState(LoadingDataView.STATE_SERVER_ERROR);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onListLoaded(List<CouponEntity> data) {
        LogUtil2.i("优惠券列表>>>>" + JsonUtil.getInstance().toJson(data));
        if (ListUtil.isNotEmpty(data)) {
            flLoadingData.setLoadState(LoadingDataView.STATE_CONTENT);
            // Clearing and refilling the same list, instead of assigning the new one, keeps the
            // adapter showing the latest result.
            coupons.clear();
            coupons.addAll(data);
            refreshList(coupons);
        } else {
            // An empty result leaves coupons as it was and only switches to the empty state.
            flLoadingData.setLoadState(LoadingDataView.STATE_EMPTY);
        }
    }

    @Override
    public void onListFailed(String errorMsg) {
        LogUtil2.e("获取优惠券列表失败>>>>>>" + errorMsg);
        // Logs the message and shows the same state as onServerFailure.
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
        return createCouponPresenter();
    }

    /**
     * An overridable factory, so a subclass can supply a different presenter.
     */
    protected CouponPresenter createCouponPresenter() {
        return new CouponPresenter(activity, this);
    }
}
