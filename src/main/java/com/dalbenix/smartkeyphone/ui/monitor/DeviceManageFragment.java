/*
 * Shows a device channel's motion-detection plan and cloud-storage settings as two switches and
 * lets the user toggle each one. initView reads the channel from the arguments, initData sets both
 * switches from its status values, and a tap on either row asks MonitorPresenter to set the
 * opposite value. A switch changes only when the presenter reports back through
 * onInspectionPlanChanged or onCloudStorageChanged. The other MonitorRecordView callbacks are
 * empty here.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.LCChannelEntity;
import com.dalbenix.smartkeyphone.bean.LCMonitorRecord;
import com.dalbenix.smartkeyphone.util.LeChangePrefs;

import java.util.List;

/**
 * 设备管理
 *
 */

public class DeviceManageFragment extends MVPBaseFragment<MonitorPresenter> implements MonitorRecordContract.MonitorRecordView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.esb_inspection_plan)
    EaseSwitchButton esbInspectionPlan;
    @Bind(R.id.esb_cloud_storage)
    EaseSwitchButton esbCloudStorage;

    /**
     * Set from the arguments in initView. While it is null, initData leaves the switches in their
     * layout state and taps send no request.
     */
    private LCChannelEntity channelInfo = null;  //设备通道信息

    public DeviceManageFragment() {
    }

    public static DeviceManageFragment newInstance(Bundle args) {
        DeviceManageFragment fragment = new DeviceManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_manage;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 删除失败
     */
    @Override
    public void onDeleteFailure(String errorMsg) {
    }

    @Override
    public void onNetworkFailure() {
        // Only dismisses the dialog and shows the network error. The switches keep their last
        // state, because they change only on a success callback.
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    /**
     * 请求失败
     */
    @Override
    public void onRecordsFailure(String errorMsg) {
    }

    /**
     * 加载从网络获取的本地录像数据成功
     */
    @Override
    public void onLocalRecordsLoaded(List<LCMonitorRecord> records) {
    }

    @Override
    public void onLocalRecordsFailure(String errorMsg) {
    }

    /**
     * 加载从网络获取的云存储录像数据成功
     */
    @Override
    public void onCloudRecordsLoaded(List<LCMonitorRecord> records) {
    }

    @Override
    public void onCloudRecordsFailure(String errorMsg) {
    }

    /**
     * 删除警报成功
     */
    @Override
    public void onAlarmDeleted(GetAlarmMessage.ResponseData.AlarmsElement alarmInfo) {
    }

    /**
     * 查询警报成功
     */
    @Override
    public void onAlarmsLoaded(List<GetAlarmMessage.ResponseData.AlarmsElement> alarms) {
    }

    /**
     * 动检计划更改失败
     */
    @Override
    public void onInspectionPlanFailure(String errorMsg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, errorMsg == null ? "动检计划更改失败，请重试!" : errorMsg);
    }

    /**
     * 动检计划更改成功
     */
    @Override
    public void onInspectionPlanChanged(int alarmCode) {
        loadingDialog.dismiss();
        // A code of 1 opens the switch and any other value closes it. For example, with the switch
        // open a tap sends 0, and when 0 comes back here the switch closes and the closed message
        // shows.
        if (alarmCode == 1) {
            esbInspectionPlan.openSwitch();
            ActivityHelper.showToast(context, "动检计划已开启!");
        } else {
            esbInspectionPlan.closeSwitch();
            ActivityHelper.showToast(context, "动检计划已关闭!");
        }
    }

    @Override
    public void onCloudStorageChanged(int cloudStorType) {
        loadingDialog.dismiss();
        // Uses the same mapping as the inspection plan: 1 opens the switch and any other value
        // closes it.
        if (cloudStorType == 1) {
            esbCloudStorage.openSwitch();
            ActivityHelper.showToast(context, "云存储已开启!");
        } else {
            esbCloudStorage.closeSwitch();
            ActivityHelper.showToast(context, "云存储已关闭!");
        }
    }

    /**
     * 云存储更改错误
     */
    @Override
    public void onCloudStorageFailure(String errorMsg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, errorMsg == null ? "云存储更改失败，请重试!" : errorMsg);
    }

    /**
     * 获取所有设备列表
     */
    @Override
    public void onChannelsLoaded(List<LCChannelEntity> channels) {}

    /**
     * 获取所有设备列表
     */
    @Override
    public void onChannelsFailure(String errorMsg){}

    /**
     * 添加的通道设备
     */
    @Override
    public void onChannelAdded(LCChannelEntity channelInfo){}

    @Override
    public void onChannelUpdated(LCChannelEntity channelInfo){}

    /**
     * 删除警报信息
     */
    @Override
    public void onDeleteAlarm(GetAlarmMessage.ResponseData.AlarmsElement alarmInfo) {

    }

    /**
     * 显示的通道
     */
    @Override
    public void onChannelShown(LCChannelEntity channelInfo) {}

    /**
     * 显示的通道和列表位置
     */
    @Override
    public void onChannelShownAt(LCChannelEntity channelInfo, int position) {}

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (channelInfo != null) {
            // Status 1 means on and any other value means off, the same mapping the change
            // callbacks use.
            if (channelInfo.getAlarmStatus() == 1)
                esbInspectionPlan.openSwitch();
            else
                esbInspectionPlan.closeSwitch();
            if (channelInfo.getCsStatus() == 1)
                esbCloudStorage.openSwitch();
            else
                esbCloudStorage.closeSwitch();
        }
    }

    @Override
    protected MonitorPresenter createPresenter() {
        return new MonitorPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        channelInfo = getArguments().getParcelable("ChannelInfo");
    }

    @OnClick({R.id.rl_inspection_plan, R.id.rl_cloud_storage})
    public void onClick(View view) {
        if (channelInfo != null) {
            // Each request sends the opposite of what the switch shows: 0 when open and 1 when
            // closed. The switch is not touched here, so a failed request leaves it as it was.
            switch (view.getId()) {
                case R.id.rl_inspection_plan:
                    // The dialog is dismissed by the matching success or failure callback, or by
                    // onNetworkFailure or onServerFailure.
                    loadingDialog.showLoading("正在更改...");
                    String token = LeChangePrefs.getInstance().getString("LeChange_token");
                    presenter.setAlarmStatus(token, channelInfo.getDeviceId(), channelInfo.getChannelId(), esbInspectionPlan.isSwitchOpen() ? 0 : 1);
                    break;
                case R.id.rl_cloud_storage:
                    loadingDialog.showLoading("正在更改...");
                    // token was declared in the first case, and a switch block shares one scope,
                    // so this case assigns it instead of declaring it again.
                    token = LeChangePrefs.getInstance().getString("LeChange_token");
                    presenter.setStorageStrategy(token, channelInfo.getDeviceId(), channelInfo.getChannelId(), esbCloudStorage.isSwitchOpen() ? 0 : 1);
                    break;
            }
        }
    }

    void onBackClick(View view) {
        pop();
    }
}
