/*
 * Shows one gateway passed in the "gatewayInfo" argument, together with the locks connected to it.
 * initViews reads the gateway and sets the title. setupFormValidation fills the MAC and name
 * labels and asks the presenter for the gateway's locks. onGatewayWithLockLoaded refills the
 * shared lockList in place, and showLockList either builds the RecyclerView setup or only notifies
 * the existing adapter. Only onGatewayWithLockLoaded and onGatewayWithLockFailure of the shared
 * contract do anything here.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.GatewayLockListAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.GatewayWithLockList;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;
import com.dalbenix.smartkeyphone.bean.TTLockUid;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GatewayDetailsFragment extends MVPBaseFragment<GatewayHomePresenter>
        implements GatewayHomeContract.GatewayHomeView
{
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_gateway_mac)
    TextView tvGatewayMac;
    @Bind(R.id.tv_gateway_name)
    TextView tvGatewayName;
    @Bind(R.id.rv_gateway_connect_lock)
    RecyclerView rvGatewayConnectLock;

    /**
     * The adapter is created lazily on the first lock result and then reused.
     */
    private GatewayLockListAdapter adapter;
    private TTLockGatewayList.GatewayList gateway;
    /**
     * This one list instance is handed to the adapter on first load. Later loads refill it with
     * clear and addAll and then only call notifyDataSetChanged, so it is never reassigned.
     */
    private List<GatewayWithLockList.LockList> lockList = new ArrayList<>();

    public static GatewayDetailsFragment newInstance(Bundle args) {
        GatewayDetailsFragment fragment = new GatewayDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_gateway_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // setupFormValidation reads this field. If the key is absent the gateway is null, the
        // title falls back to a fixed text and no lock request is made.
        gateway = getArguments().getParcelable("gatewayInfo");
        titleBar.setTitle(gateway == null ? "我的网关" : gateway.getGatewayId() + "");
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void setupFormValidation(Bundle savedInstanceState) {
        super.setupFormValidation(savedInstanceState);
        // Requires both a gateway and bound views. Otherwise the labels stay empty and no lock
        // request is sent.
        if (gateway != null && tvGatewayMac != null) {
            rvGatewayConnectLock.setNestedScrollingEnabled(false);
            tvGatewayMac.setText(gateway.getGatewayMac());
            // The name label shows the gateway id as text, the same value used for the title.
            tvGatewayName.setText(gateway.getGatewayId() + "");
            String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
            // The result arrives in onGatewayWithLockLoaded, and an error arrives in
            // onGatewayWithLockFailure.
            presenter.loadGatewaysWithLock(accessToken, gateway.getGatewayId(), System.currentTimeMillis());
        }
    }

    @Override
    protected GatewayHomePresenter createPresenter() {
        return newPresenter();
    }

    protected GatewayHomePresenter newPresenter() {
        return new GatewayHomePresenter(context, this);
    }

    /**
     * The callbacks here and below that have empty bodies are part of the shared contract and are
     * ignored on this screen.
     */
    @Override
    public void onGatewayListLoaded(TTLockGatewayList gatewayList) {

    }

    @Override
    public void onGatewayListFailure(String msg) {

    }

    @Override
    public void onDeleteFailure(String msg) {

    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    @Override
    public void onGetUidFailure(String msg) {

    }

    @Override
    public void onTtlockFailure() {

    }

    @Override
    public void onRenameFailure(String msg) {

    }

    @Override
    public void onTtlockSuccess(String gatewayMac) {

    }

    @Override
    public void onGatewayWithLockFailure(String msg) {
        // A failure is only logged, so the list keeps whatever it showed before.
        LogUtil2.e("获取管理的锁错误>>>>>>" + msg);
    }

    @Override
    public void onRenameSuccess() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onUidLoaded(TTLockUid ttLockUid) {

    }

    @Override
    public void onGatewayWithLockLoaded(GatewayWithLockList gatewayWithLock) {
        LogUtil2.i("获取管理的锁列表>>>>>" + JsonUtil.getInstance().toJson(gatewayWithLock));
        List<GatewayWithLockList.LockList> list = gatewayWithLock.getList();
        // A null list is treated as empty, so a reply with no list clears the locks shown before.
        if (list == null) {
            list = new ArrayList<>();
        }
        lockList.clear();
        lockList.addAll(list);
        showLockList(lockList);
    }

    private void showLockList(List<GatewayWithLockList.LockList> gatewayList) {
        if (adapter == null) {
            // The layout manager, divider and adapter are attached only once. Calling
            // addItemDecoration on every load would stack another divider each time.
            adapter = new GatewayLockListAdapter(context, gatewayList, R.layout.recycler_item_ttlock_gateway_with_lock_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGatewayConnectLock.setLayoutManager(layoutManager);
            rvGatewayConnectLock.addItemDecoration(new DividerItemDecoration(context, 0, 1, context.getResources().getColor(R.color.divider_list)));
            rvGatewayConnectLock.setAdapter(adapter);
        } else {
            // Later loads only refresh, because lockList was already refilled in place before this
            // call.
            adapter.notifyDataSetChanged();
        }
    }
}
