/*
 * Lists the LeChange monitoring channels of one community and routes each channel action to its
 * own screen. initData sets the SDK host and asks MonitorPresenter for channels. Pull-to-refresh
 * and the loading view's retry make the same request. Results come back through the
 * MonitorRecordView callbacks, which update the shared channels list, the adapter and the
 * LoadingDataView state. Channel actions open the alarm, device-management, live or record
 * screens. Record and alarm callbacks of the shared contract are left empty here.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MonitorChannelAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.LCChannelEntity;
import com.dalbenix.smartkeyphone.bean.LCMonitorRecord;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：通道列表界面
 */
public class MonitorHomeFragment extends MVPBaseFragment
        implements LoadingDataView.OnRefreshDataListener, MonitorRecordContract.MonitorRecordView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_monitor_device)
    RecyclerView rvMonitorDevice;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    private MonitorChannelAdapter adapter;
    /**
     * Refilled in place on every load rather than replaced. This is the same instance showChannels
     * hands to the adapter when it is created.
     */
    private List<LCChannelEntity> channels = new ArrayList<>();
    private String communityId;

    public static MonitorHomeFragment newInstance(Bundle args) {
        MonitorHomeFragment fragment = new MonitorHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // Read from the "communityId" argument; every loadChannels call sends this value.
        communityId = getArguments().getString("communityId");
        flLoadingData.setEmptyDataTitle("没有找到设备哦!"); //空数据时的提示
        flLoadingData.setOnRefreshDataListener(this);
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                ((MonitorPresenter) presenter).loadChannels(communityId);
            }
        });
    }

    /**
     * The first call builds the adapter and a vertical layout manager. Later calls only refresh
     * the existing adapter, which was given this same list.
     */
    private void showChannels(List<LCChannelEntity> channels) {

        if (adapter == null) {
            adapter = new MonitorChannelAdapter(context,
                    channels,
                    R.layout.recycler_item_monitor_device_view,
                    (MonitorPresenter) presenter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMonitorDevice.setLayoutManager(layoutManager);
            rvMonitorDevice.setAdapter(adapter);
        } else {
            adapter.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropping the adapter means the next view gets a new adapter attached to its new
        // RecyclerView.
        adapter = null;
    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        // The error state replaces the list only when nothing has been loaded yet. Otherwise the
        // old channels stay visible and only the network toast appears.
        if (CommonUtils.isListEmpty(channels)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        if (CommonUtils.isListEmpty(channels)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * The record, alarm, cloud-storage, inspection and delete callbacks of the shared contract
     * have no role on this screen and are left empty.
     */
    @Override
    public void onLocalRecordsFailure(String notice) {
    }

    @Override
    public void onRefreshData() {
        // Called by the LoadingDataView retry; it shows the loading state while the same request
        // runs again.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        ((MonitorPresenter) presenter).loadChannels(communityId);
    }

    @Override
    public void onInspectionPlanChanged(int status) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The SDK host is set before the first channel request.
        LCOpenSDK_Api.setHost("openapi.lechange.cn:443");

        ((MonitorPresenter) presenter).loadChannels(communityId);
    }

    @Override
    public void onDeleteAlarm(GetAlarmMessage.ResponseData.AlarmsElement entity) {

    }

    @Override
    public void onChannelAdded(LCChannelEntity entity) {
        Bundle args = new Bundle();
        args.putParcelable("ChannelInfo", entity);
        // The alarm button opens the channel's alarm messages.
        start(AlarmMessageFragment.newInstance(args));
    }

    @Override
    public void onRecordsFailure(String message) {

    }

    @Override
    public void onAlarmsLoaded(List<GetAlarmMessage.ResponseData.AlarmsElement> entity) {

    }

    /**
     * The presenter comes from the protected newPresenter, so a subclass can supply its own by
     * overriding it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    void onBackClick(View v) {
        pop();
    }

    protected MonitorPresenter newPresenter() {
        return new MonitorPresenter(context, this);
    }

    @Override
    public void onAlarmDeleted(GetAlarmMessage.ResponseData.AlarmsElement entity) {

    }

    @Override
    public void onChannelUpdated(LCChannelEntity entity) {
        Bundle args = new Bundle();
        args.putParcelable("ChannelInfo", entity);
        // The settings button opens device management, the live button below opens live view.
        start(DeviceManageFragment.newInstance(args));
    }

    @Override
    public void onChannelShown(LCChannelEntity entity) {
        //查看实时监控
        Bundle args = new Bundle();
        args.putParcelable("ChannelInfo", entity);
        start(MonitorLiveFragment.newInstance(args));
    }

    @Override
    public void onLocalRecordsLoaded(List<LCMonitorRecord> records) {

    }

    /**
     * The playback type is added under the "Type" key next to the channel; MonitorBackFragment
     * reads that same key name.
     */
    @Override
    public void onChannelShownAt(LCChannelEntity entity, int type) {
        //查看监控回放
        Bundle args = new Bundle();
        args.putParcelable("ChannelInfo", entity);
        args.putInt("Type", type);
        start(MonitorRecordFragment.newInstance(args));
    }

    @Override
    public void onCloudRecordsFailure(String message) {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void onCloudRecordsLoaded(List<LCMonitorRecord> records) {

    }

    @Override
    public void onInspectionPlanFailure(String message) {

    }

    @Override
    public void onCloudStorageFailure(String message) {

    }

    @Override
    public void onCloudStorageChanged(int count) {

    }

    @Override
    public void onChannelsFailure(String text) {
        // Handled like a server failure: the error state shows only while no channels are loaded.
        prLayout.finishRefresh();
        if (CommonUtils.isListEmpty(channels)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onChannelsLoaded(List<LCChannelEntity> entity) {
        LogUtil2.d("通道列表>>>>>>>" + JsonUtil.getInstance().toJson(entity));
        prLayout.finishRefresh();

        // Clearing first means an empty result also empties the shown list.
        channels.clear();
        if (ListUtil.isNotEmpty(entity)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            channels.addAll(entity);
            showChannels(channels);
        } else {
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            // Refreshes an adapter that already exists so its old rows go away. Before the first
            // load there is no adapter, and only the empty state is shown.
            if (adapter != null) {
                adapter.refresh();
            }
        }
    }
}
