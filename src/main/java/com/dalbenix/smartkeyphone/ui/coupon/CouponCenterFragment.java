/*
 * Shows the coupons the current user can still claim, ten per page, with an autoId cursor,
 * pull-to-refresh, a load-more footer and claiming of single coupons. The first load, retry,
 * pull-down and load-more all call CouponPresenter.loadShopCoupons. Replies come back through
 * onClaimableLoaded or the failure callbacks, which use isLoadingMore to decide whether to append
 * to the coupons list or replace it. A claim stores the chosen coupon in pendingCoupon and calls
 * exchangeCoupon; on success that coupon is marked received and the list is redrawn. Error states
 * appear on the loading view only while no coupons are held.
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
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.CouponAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.CouponEntity;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.ui.mall.ShopHomeFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 社区优惠券中心
 */

public class CouponCenterFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener, CouponContract.CouponView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_coupon_center)
    RecyclerView rvCouponCenter;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Holds the coupon rows; the RecyclerView itself is given wrappedAdapter, which adds the
     * load-more footer around it.
     */
    private CouponAdapter centerAdapter;
    /**
     * Built once by refreshList; every later redraw, including after a claim, is notified through
     * this wrapper.
     */
    private LoadMoreAdapter wrappedAdapter;

    /**
     * Paging cursor: "0" asks for the first page, otherwise it is the autoId of the last coupon
     * held.
     */
    private String lastAutoId = "0";
    /**
     * Set by onLoadMore and cleared by onReload; onClaimableLoaded reads it to append a page
     * instead of replacing the list.
     */
    private boolean isLoadingMore = false;
    /**
     * The one list object the adapter is built on; it is cleared and refilled in place and never
     * reassigned, so notify calls show its current contents.
     */
    private List<CouponEntity> coupons = new ArrayList<>();
    /**
     * The coupon whose claim request is in flight, so onReceiveSuccess knows which entity to mark
     * as received.
     */
    private CouponEntity pendingCoupon = null;

    public static CouponCenterFragment newInstance(Bundle args) {
        CouponCenterFragment fragment = new CouponCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_center;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null until the views are bound again.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(CouponCenterBackListener.create(this));

        flLoadingData.setEmptyDataImage(R.drawable.ic_coupon_empty_data);
        flLoadingData.setEmptyDataTitle("没有可领取优惠券");
        flLoadingData.setOnRefreshDataListener(this);

        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // A pull-down does the same first-page reload as onReload.
                CouponCenterFragment.this.onReload();
            }
        });
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Resetting both fields makes the reply replace the list from the first page instead of
        // being appended.
        isLoadingMore = false;
        lastAutoId = "0";
        ((CouponPresenter) presenter).loadShopCoupons(UserDataManager.getCurrentUserId(), 10, lastAutoId);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        isLoadingMore = true;
        // The cursor continues after what is shown. For example, with 10 coupons held, the tenth
        // coupon's autoId is sent and the reply is appended after it.
        lastAutoId = coupons.get(coupons.size() - 1).getAutoId();
        ((CouponPresenter) presenter).loadShopCoupons(UserDataManager.getCurrentUserId(), 10, lastAutoId);
    }

    /**
     * 刷新适配器
     */
    private void refreshList(List<CouponEntity> data) {
        // The first call builds the adapter on the given list, sets a vertical layout and wraps
        // the adapter with a load-more view. Later calls pass no new list and only notify the
        // wrapper, so they rely on the same list having been changed in place.
        if (centerAdapter == null) {
            centerAdapter = new CouponAdapter(activity, data, (CouponPresenter) presenter
                    , R.layout.recycler_item_coupon_center_list_single_view
                    , R.layout.recycler_item_coupon_center_list_full_view);
            setLinearLayout(rvCouponCenter, LinearLayoutManager.VERTICAL);
            wrappedAdapter = createLoadMoreView(centerAdapter, rvCouponCenter);
            rvCouponCenter.setAdapter(wrappedAdapter);
        } else {
            wrappedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        // The first load runs lazily with the initial cursor "0" and a page size of 10.
        super.onLazyInitView(savedInstanceState);
        ((CouponPresenter) presenter).loadShopCoupons(UserDataManager.getCurrentUserId(), 10, lastAutoId);
    }

    @Override
    public void onRefreshData() {
        // A retry from the loading view reuses the current cursor and mode rather than resetting
        // them.
        flLoadingData.setLoadState(LoadingDataView.STATE_LOADING);
        ((CouponPresenter) presenter).loadShopCoupons(UserDataManager.getCurrentUserId(), 10, lastAutoId);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);
        // With rows already shown, a failure leaves them in place and only ends the refresh and
        // footer; the full-screen error appears only when nothing is held.
        if (ListUtil.isEmpty(coupons)) flLoadingData.setLoadState(LoadingDataView.STATE_NETWORK_ERROR);
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);
        if (ListUtil.isEmpty(coupons)) flLoadingData.setLoadState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void receiveCoupon(CouponEntity data) {
        loadingDialog.show("领取中...");
        // Stored before the request is sent, so the success callback can find the entity that was
        // claimed.
        pendingCoupon = data;
        ((CouponPresenter) presenter).exchangeCoupon(UserDataManager.getCurrentUserId(), data.getId());
    }

    @Override
    public void openShop(ShopListByTypeId shopItem) {
        Bundle args = new Bundle();
        // The shop item travels to ShopHomeFragment under the key "AreaServiceItem".
        args.putParcelable("AreaServiceItem", shopItem);
        start(ShopHomeFragment.newInstance(args));
    }

    void onBackClick(View view) {
        pop();
    }

    /**
     * This screen gets its list through onClaimableLoaded, so the plain list callbacks are left
     * empty.
     */
    @Override
    public void onListLoaded(List<CouponEntity> data) {

    }

    @Override
    public void onListFailed(String errorMsg) {

    }

    @Override
    public void onReceiveSuccess() {
        // The redraw needs the wrapped adapter to exist. Setting the flag on the stored entity
        // changes the visible row only if it is the same object held in coupons.
        if (pendingCoupon != null && wrappedAdapter != null) {
            pendingCoupon.setHasReceived(true);
            wrappedAdapter.notifyDataSetChanged();
        }
        loadingDialog.dismiss();
        ToastUtil.showSuccess(activity, "领取成功!");
    }

    @Override
    public void onReceiveFailed(String errorMsg) {
        loadingDialog.dismiss();
        // A null message from the presenter falls back to a fixed retry prompt.
        ActivityHelper.showToast(activity, errorMsg != null ? errorMsg : "领取失败，请重试!");
    }

    @Override
    public void onClaimableLoaded(List<CouponEntity> data) {
        LogUtil2.i("可领取优惠券列表>>>>" + JsonUtil.getInstance().toJson(data));
        prLayout.finishRefresh();
        // An empty reply is not merged; it is handled by the branch below according to
        // isLoadingMore.
        if (ListUtil.isNotEmpty(data)) {
            flLoadingData.setLoadState(LoadingDataView.STATE_CONTENT);
            if (isLoadingMore) {
                // A load-more page is appended after the rows already held, keeping their order.
                coupons.addAll(data);
            } else {
                coupons.clear();
                coupons.addAll(data);
                // On a full reload the footer is handed back to showLoading, so further pages can
                // be requested after the replaced list.
                showLoading(wrappedAdapter);
            }
            refreshList(coupons);
        } else {
            // An empty reload clears coupons and switches to state 3.
            if (isLoadingMore) showEmpty(wrappedAdapter);
            else {
                // The rows are cleared and the wrapper notified, so the list under the empty view
                // shows nothing stale.
                coupons.clear();
                if (wrappedAdapter != null) wrappedAdapter.notifyDataSetChanged();
                flLoadingData.setLoadState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void onClaimableFailed(String errorMsg) {
        LogUtil2.e("获取领取优惠券列表失败>>>>>>" + errorMsg);
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);
        // The same as onServerFailure, with the presenter's message logged first.
        if (ListUtil.isEmpty(coupons)) flLoadingData.setLoadState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through an overridable factory method, so a subclass can supply a different
        // CouponPresenter.
        return createCouponPresenter();
    }

    protected CouponPresenter createCouponPresenter() {
        return new CouponPresenter(activity, this);
    }
}
