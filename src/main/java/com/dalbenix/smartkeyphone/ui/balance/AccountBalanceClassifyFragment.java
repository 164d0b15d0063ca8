/*
 * Shows one category of wallet detail records, chosen by the "type" argument, in a pull-to-refresh
 * list that pages by record id. Every request goes through IntegrationPresenter.loadWalletDetails
 * with a page size of "10". A first load, pull refresh or retry sends lastId "0" and clears
 * loadingMore, so the results replace the list. Load-more sends the last shown record's autoId and
 * appends. The presenter answers through showWalletDetails, showWalletMessage or the failure
 * callbacks, which stop the spinner and switch LoadingDataView between its loading, content, empty
 * and error states. showIntegration forwards the user's money to the parent screen over EventBus.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.WalletDetailAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyWalletDetail;
import com.dalbenix.smartkeyphone.bean.UserIntegration;
import com.dalbenix.smartkeyphone.bean.event.AccountBalanceEvent;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountBalanceClassifyFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener, IntegrationContract.IntegrationView {

    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.rv_account)
    RecyclerView rvAccount;

    /**
     * Created on the first non-empty page after each view creation. It is nulled in onDestroyView,
     * so a recreated view builds a new one.
     */
    private WalletDetailAdapter adapter;
    private String userId;
    /**
     * Replaced in initView by the "type" argument and sent with every load request.
     */
    private String type = "0";
    /**
     * Wraps adapter with the load-more footer. showEmpty and showLoading act on this wrapper, not
     * on adapter.
     */
    private LoadMoreAdapter wrapperAdapter = null;
    /**
     * Set before each request. showWalletDetails reads it to choose between appending and
     * replacing.
     */
    private boolean loadingMore = false;
    private String lastId = null; //上一页最后一个的id
    /**
     * The adapter gets this list on its first build. Later pages change it in place and then
     * notify, rather than passing a new list.
     */
    private List<MyWalletDetail> wallets = new ArrayList<>();

    /**
     * On the first call it builds the adapter, divider and load-more wrapper and attaches them.
     * Later calls only notify the wrapper, ignoring data, because the adapter already holds
     * wallets.
     */
    private void initList(List<MyWalletDetail> data) {

        if (adapter == null) {
            adapter = new WalletDetailAdapter(context, data, R.layout.list_item_balance_class_view);

            setLinearLayout(rvAccount, 1);

            rvAccount.addItemDecoration(new DividerItemDecoration(activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
            wrapperAdapter = createLoadMoreView(adapter, rvAccount);

            rvAccount.setAdapter(wrapperAdapter);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    public static AccountBalanceClassifyFragment newInstance(Bundle bundle) {

        AccountBalanceClassifyFragment fragment = new AccountBalanceClassifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadingMore = false;
        // Restarts from the first page. The presenter null check covers a pull gesture arriving
        // before the presenter exists.
        lastId = "0";
        if (presenter != null) {
            ((IntegrationPresenter) presenter).loadWalletDetails(userId, "10", lastId, type);
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // If the last shown record has autoId 57, lastId becomes "57" and is sent as the cursor
        // for the next page of 10.
        lastId = String.valueOf(wallets.get(wallets.size() - 1).getAutoId());
        LogUtil2.i("加载更多： " + lastId);
        ((IntegrationPresenter) presenter).loadWalletDetails(userId, "10", lastId, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_balance_classify;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        adapter = null;
        wrapperAdapter = null;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        userId = UserDataManager.getCurrentUserId();
        lastId = "0";
        ((IntegrationPresenter) presenter).loadWalletDetails(userId, "10", lastId, type);
    }

    /**
     * Stops the spinner and ends the footer. The full-page error appears only when nothing is
     * listed, so rows already shown stay visible. The toast is shown in both cases.
     */
    @Override
    public void onNetworkFailure() {

        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(wallets)) {
            flLoadingData.setStatus(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.showNetworkError((Context) activity);

    }

    /**
     * Same handling as a network failure, but without a toast.
     */
    @Override
    public void onServerFailure() {

        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(wallets)) {
            flLoadingData.setStatus(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onRefreshData() {

        flLoadingData.setStatus(LoadingDataView.STATE_LOADING);
        loadingMore = false;
        lastId = "0";
        ((IntegrationPresenter) presenter).loadWalletDetails(userId, "10", lastId, type);

    }

    @Override
    public void showError(String error) {
        LogUtil2.e("获取账户余额失败....." + error);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected FragmentAnimator createAnimator() {
        return new DefaultNoAnimator();
    }

    /**
     * createPresenter returns this. Every load casts the presenter to IntegrationPresenter, so an
     * override must return that type.
     */
    protected IntegrationPresenter newPresenter() {
        return new IntegrationPresenter(context, this);
    }

    /**
     * AccountBalanceFragment calls this together with onReload after a child screen returns
     * resultCode 1.
     */
    public void reloadList() {
        ((IntegrationPresenter) presenter).showWalletMessage(userId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // If the "type" key is absent, type becomes null rather than keeping "0".
        type = args.getString("type");

        flLoadingData.setOnRefreshDataListener(this);

        LogUtil2.i("type类型: " + type);
        // A pull gesture takes the same first-page path as onReload.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
    }

    //用户积分余额
    @Override
    public void showIntegration(UserIntegration integration) {
        // A null integration posts nothing. Otherwise the money value goes out as a string, and
        // AccountBalanceFragment shows it and uses it for its withdrawal check.
        LogUtil2.i("用户积分余额>>>>>>>" + JsonUtil.getInstance().toJson(integration));
        if (integration != null) {
            AccountBalanceEvent balanceEvent = new AccountBalanceEvent();
            balanceEvent.balance = (String.valueOf(integration.getUserMoney()));
            EventBus.getDefault().post(balanceEvent); //发送 用户余额

        }
    }

    @Override
    public void showWalletMessage(String message) {
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(wallets)) {
            flLoadingData.setStatus(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void showWalletDetails(List<MyWalletDetail> details) {
        prLayout.finishRefresh();
        if (CommonUtils.isListNotEmpty(details)) {
            flLoadingData.setStatus(LoadingDataView.STATE_CONTENT);

            if (loadingMore) {
                wallets.addAll(details);
                adapter.notifyDataSetChanged();
            } else {
                wallets.clear();
                wallets.addAll(details);
                showLoading(wrapperAdapter);
            }
            // Runs for both non-empty branches. On the first page of a new view it builds the
            // list; otherwise it notifies the wrapper once more.
            initList(wallets);
        } else {
            if (loadingMore) {
                showEmpty(wrapperAdapter);
            } else {
                flLoadingData.setStatus(LoadingDataView.STATE_EMPTY);
            }
        }
    }
}
