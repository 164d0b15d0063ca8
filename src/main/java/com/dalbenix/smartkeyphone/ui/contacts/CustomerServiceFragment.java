/*
 * Lists the online customer-service entries and opens a chat with the one tapped. The list is
 * requested from the presenter with the value "1" in three places: the first load, pull-to-refresh
 * and the loading view's tap-to-retry. Results return through showCustomerServices or one of the
 * error callbacks, which set the loading view's state and end the refresh animation. These
 * callbacks do nothing once the views are unbound.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chatui.ui.ChatFragment;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.CustomerServiceAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.CustomerServicesByType;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.List;

/**
 * 在线客服列表页面
 */
public class CustomerServiceFragment extends MVPBaseFragment implements AdapterView.OnItemClickListener,
        LoadingDataView.OnRefreshDataListener, CustomerServiceContract.CustomerServiceView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.lv_customer)
    ListView lvCustomer;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;

    /**
     * A new adapter is created on each non-empty result; it is null until the first one arrives.
     */
    private CustomerServiceAdapter adapter;

    public static CustomerServiceFragment newInstance(Bundle bundle) {
        CustomerServiceFragment fragment = new CustomerServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // The loading view shows the empty-data text when a result has no entries, and its retry
        // tap comes back to onRefreshData.
        titleBar.setLeftLayoutClickListener(v -> pop());

        // 无数据
        flLoadingData.setEmptyDataTitle("抱歉，暂无客服哦!");
        // 点击刷新
        flLoadingData.setOnRefreshDataListener(this);
        // 下拉刷新
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            // Pull-to-refresh sends the same request as the first load, and the result ends the
            // animation in whichever callback handles it.
            @Override
            public void onRefresh() {
                ((CustomerServicePresenter) presenter).loadCustomerServices("1");
            }
        });
    }

    @Override
    protected void loadData(Bundle bundle) {
        // This is the first request for the list, and the loading view shows its state until a
        // callback changes it.
        super.loadData(bundle);
        ((CustomerServicePresenter) presenter).loadCustomerServices("1");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CustomerServicePresenter newPresenter() {
        return new CustomerServicePresenter(context, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header, so the position indexes the adapter directly.
        CustomerServicesByType customer = adapter.getItem(position);

        if (customer != null) {
            String easeId = customer.getTEaseMobId();
            String photoUrl = customer.getPhotoUrl();
            String name = customer.getName();

            Bundle bundle = new Bundle();
            // ChatFragment receives chat type 1, the entry's chat id, photo and name, and
            // isCustomer set to true.
            bundle.putInt("chatType", 1);
            bundle.putString("easeId", easeId);
            bundle.putString("photoUrl", photoUrl);
            bundle.putBoolean("isCustomer", true);
            bundle.putString("userName", name);

            ChatFragment chatFragment = ChatFragment.newInstance(bundle);
            start(chatFragment);
        }
    }

    @Override
    public void onRefreshData() {
        // The retry tap switches the loading view back to its loading state before sending the
        // same request again.
        flLoadingData.setLoadState(LoadingDataView.STATE_LOADING);
        ((CustomerServicePresenter) presenter).loadCustomerServices("1");
    }

    @Override
    public void onNetworkFailure() {
        // A null flLoadingData means the views are unbound, and then the callback skips all work.
        if (flLoadingData != null) {
            flLoadingData.setLoadState(LoadingDataView.STATE_NETWORK_ERROR);
            prLayout.finishRefresh();
            ActivityHelper.showNetworkError(context);
            // Rows already shown stay in place and are only redrawn.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onServerFailure() {
        if (flLoadingData != null) {
            flLoadingData.setLoadState(LoadingDataView.STATE_SERVER_ERROR);
            prLayout.finishRefresh();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(String msg) {
        if (flLoadingData != null) {
            // This shows the same server-error state as onServerFailure but does not touch the
            // adapter.
            flLoadingData.setLoadState(LoadingDataView.STATE_SERVER_ERROR);
            LogUtil2.logError("获取在线客服列表失败>>>>>>>" + msg);
            prLayout.finishRefresh();
        }
    }

    @Override
    public void showCustomerServices(List<CustomerServicesByType> list) {
        if (flLoadingData != null) {
            // The state becomes content first and switches to empty when the list is null or
            // empty. In that case the previous adapter stays attached.
            flLoadingData.setLoadState(LoadingDataView.STATE_CONTENT);
            LogUtil2.logInfo("获取在线客服列表成功........");
            prLayout.finishRefresh();
            if (CommonUtils.isListNotEmpty(list)) {
                showCustomerServices2(list);
            } else {
                flLoadingData.setLoadState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    private void showCustomerServices2(List<CustomerServicesByType> list) {
        // Each non-empty result replaces the adapter and attaches the item-click listener again.
        adapter = new CustomerServiceAdapter(context,
                list,
                R.layout.list_item_online_customer);
        lvCustomer.setAdapter(adapter);
        lvCustomer.setOnItemClickListener(this);
    }

}
