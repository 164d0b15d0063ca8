/*
 * Courier company picker. When the fragment is first shown it requests the company list and fills
 * a RecyclerView with it. Tapping a row posts that DeliveryCompanyList on the default EventBus and
 * pops back. DeliverySearchFragment's getDeliveryCompany subscriber stores the posted object, so
 * the choice reaches the search screen with no return value. The request runs only from
 * onLazyInitView.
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
import com.google.gson.reflect.TypeToken;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ConnectivityUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.DeliveryCompanyAdapter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.DeliveryCompanyList;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择快递公司
 */

public class DeliverySwitchCompanyFragment extends BaseFragment implements ListAdapter2.OnItemClickListener {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_delivery_company)
    RecyclerView rvDeliveryCompany;
    /**
     * Set only after a successful non-empty load. Row taps read from it, and rows exist only once
     * it is set.
     */
    private DeliveryCompanyAdapter adapter;

    private void loadCompanyList() {
        // The TypeToken gives the request the full generic response type, an HttpResult holding a
        // list of companies. A plain class literal cannot express that type because of erasure.
        HttpRequest.request("getDeliveryCompanyList", new
                TypeToken<HttpResult<List<DeliveryCompanyList>>>() {
                }.getType(), RetrofitClient.getCloudApi().getDeliveryCompanyList()
        ).subscribeWith(new HttpResultObserver<List<DeliveryCompanyList>>(true, "getDeliveryCompanyList") {
            @Override
            public void onFailure(String errorMsg, String errorType) {
                LogUtil2.logError("获取快递公司列表失败............." + errorMsg);
            }

            @Override
            public void handleError(Throwable error) {
                // A failure while the network is up is shown as server busy. With no network, the
                // shared no-network prompt shows instead.
                if (ConnectivityUtil.isNetworkAvailable(context)) {
                    ToastUtil.showToast(activity, "服务器忙，请稍后再试!");
                } else {
                    ActivityHelper.showNoNetwork((Context) activity);
                }

            }

            @Override
            public void onSuccess(List<DeliveryCompanyList> deliveryCompanyLists) {
                // A null or empty list is only logged, which leaves the list view blank.
                if (CommonUtils.isListNotEmpty(deliveryCompanyLists)) {
                    showCompanyList(deliveryCompanyLists);
                } else {
                    LogUtil2.logInfo("获取快递公司列表为空.............");
                }
            }
        });
    }

    public static DeliverySwitchCompanyFragment newInstance(Bundle args) {
        DeliverySwitchCompanyFragment fragment = new DeliverySwitchCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showCompanyList(List<DeliveryCompanyList> companyList) {
        // The callback can arrive after onDestroyView has unbound the view and set
        // rvDeliveryCompany to null. This check skips building the list in that case.
        if (rvDeliveryCompany != null) {
            adapter = new DeliveryCompanyAdapter(context, companyList, R.layout
                    .recycler_item_delivery_company_list_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDeliveryCompany.setLayoutManager(linearLayoutManager);
            // Each call adds another divider decoration; it runs once per successful load.
            rvDeliveryCompany.addItemDecoration(new DividerItemDecoration(
                    activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
            rvDeliveryCompany.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_switch_company;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loading here rather than in onInitView ties the request to the fragment's lazy first
        // display.
        loadCompanyList();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The adapter supplies the tapped company. A null item posts nothing and keeps the screen
        // open.
        DeliveryCompanyList deliveryCompany = adapter.getItem(position);
        if (null != deliveryCompany) {
            EventBus.getDefault().post(deliveryCompany);
            pop();
        }
    }
}
