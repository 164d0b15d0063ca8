/*
 * Shows one device channel's alarm messages for a single day in a list, and lets the user pick
 * another day or delete entries. The channel comes from the fragment arguments in initView.
 * initData, the refresh listener and the date picker each build a whole-day start and end time and
 * ask MonitorPresenter for alarms, and the presenter answers through the MonitorRecordView
 * callbacks. onAlarmsLoaded and onAlarmDeleted change alarmList in place and redraw through
 * refreshAlarmList. The failure callbacks show an error state only while nothing is listed.
 * Callbacks for recordings, channels and device settings are left empty here.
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
import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.AlarmMessageAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.LCChannelEntity;
import com.dalbenix.smartkeyphone.bean.LCMonitorRecord;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.util.LeChangePrefs;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 警报信息界面
 *
 */

public class AlarmMessageFragment extends MVPBaseFragment<MonitorPresenter> implements LoadingDataView.OnRefreshDataListener, MonitorRecordContract.MonitorRecordView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_alarm_message)
    RecyclerView rvAlarmMessage;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Created on the first result and reset to null in onDestroyView, so a recreated view gets a
     * new adapter bound to its new RecyclerView.
     */
    private AlarmMessageAdapter adapter;
    private LCChannelEntity channelInfo = null;  //设备通道信息
    private String startTime = null;  //查询开始时间
    private String endTime = null;  //查询结束时间
    /**
     * Changed in place with clear, addAll and remove. refreshAlarmList is always passed this list,
     * and its refresh branch gives the adapter no list, so the adapter is expected to show the
     * list it was built with.
     */
    private List<GetAlarmMessage.ResponseData.AlarmsElement> alarmList = new ArrayList<>();  //警报列表
    /**
     * Built on the first date click and then reused. onDestroyView dismisses it so it does not
     * stay open after the view is gone.
     */
    private TimePickerView timePicker = null;  //日期选择器

    public AlarmMessageFragment() {
    }

    /**
     * The first call sets up a vertical layout, a divider in the divider_list color and the
     * adapter. Later calls only ask the existing adapter to refresh, so the records argument is
     * used only the first time.
     */
    private void refreshAlarmList(List<GetAlarmMessage.ResponseData.AlarmsElement> records) {
        if (adapter == null) {
            adapter = new AlarmMessageAdapter(context, records, R.layout.recycler_item_monitor_alarm_message_view, presenter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvAlarmMessage.setLayoutManager(layoutManager);
            rvAlarmMessage.addItemDecoration(new DividerItemDecoration(context, 0,
                    1, context.getResources().getColor(R.color.divider_list)));
            rvAlarmMessage.setAdapter(adapter);
        } else {
            adapter.refresh();
        }
    }

    public static AlarmMessageFragment newInstance(Bundle args) {
        AlarmMessageFragment fragment = new AlarmMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (timePicker != null) {
            timePicker.dismiss();
        }
        // A fresh list and a null adapter make the next refreshAlarmList call build a new adapter
        // for the new RecyclerView instead of refreshing one tied to the destroyed view.
        alarmList = new ArrayList<>();
        adapter = null;
    }

    /**
     * 删除失败
     */
    @Override
    public void onDeleteFailure(String errorMsg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, errorMsg == null ? "删除失败，请重试!" : errorMsg);
    }

    /**
     * 请求失败
     */
    @Override
    public void onRecordsFailure(String errorMsg) {
        LogUtil2.logError("错误信息>>>>>" + errorMsg);
        // The error state replaces the list only when nothing is shown. If alarms are already
        // listed, a failed reload leaves them visible and only logs the message.
        if (CommonUtils.isListEmpty(alarmList))
            flLoadingData.setLoadState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        // The load view follows the same empty-list rule, but the network error message is shown
        // whatever the list holds.
        if (CommonUtils.isListEmpty(alarmList))
            flLoadingData.setLoadState(LoadingDataView.STATE_NETWORK_ERROR);
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
        if (CommonUtils.isListEmpty(alarmList))
            flLoadingData.setLoadState(LoadingDataView.STATE_SERVER_ERROR);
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
        loadingDialog.dismiss();
        // List.remove matches by equals, so the element passed back by the presenter must equal
        // one in the list. If none matches, the list is unchanged but is still redrawn.
        alarmList.remove(alarmInfo);
        refreshAlarmList(alarmList);
    }

    /**
     * 查询警报成功
     */
    @Override
    public void onAlarmsLoaded(List<GetAlarmMessage.ResponseData.AlarmsElement> alarms) {
        LogUtil2.logInfo("警报信息>>>>>" + JsonUtil.getInstance().toJson(alarms));
        // Clearing first makes a new day's result replace the old one instead of adding to it. An
        // empty result still redraws, so stale rows disappear behind the empty title.
        alarmList.clear();
        if (ListUtil.isNotEmpty(alarms)) {
            flLoadingData.setLoadState(LoadingDataView.STATE_CONTENT);
            alarmList.addAll(alarms);
            refreshAlarmList(alarmList);
        } else {
            flLoadingData.setLoadState(LoadingDataView.STATE_EMPTY);
            refreshAlarmList(alarmList);
        }
    }

    /**
     * 动检计划更改失败
     */
    @Override
    public void onInspectionPlanFailure(String errorMsg) {
    }

    /**
     * 动检计划更改成功
     */
    @Override
    public void onInspectionPlanChanged(int alarmCode) {
    }

    @Override
    public void onCloudStorageChanged(int cloudStorType) {
    }

    /**
     * 云存储更改错误
     */
    @Override
    public void onCloudStorageFailure(String errorMsg) {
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
     * 请求网络刷新数据
     */
    @Override
    public void onRefreshData() {
        // Reuses the day range stored by the last query instead of resetting it to today, so a
        // retry reloads the day the user was viewing.
        flLoadingData.setLoadState(LoadingDataView.STATE_LOADING);
        String token = LeChangePrefs.getInstance().getString("LeChange_token");
        presenter.getAlarmMessages(token, channelInfo.getDeviceId(), channelInfo.getChannelId(), startTime, endTime, 10, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (channelInfo != null) {
            // The range runs from "<today> 00:00:00" to "<today> 23:59:59" using
            // DateUtil.getToday(). No request is sent when no channel was passed in.
            startTime = DateUtil.getToday() + " 00:00:00";
            endTime = DateUtil.getToday() + " 23:59:59";
            String token = LeChangePrefs.getInstance().getString("LeChange_token");
            presenter.getAlarmMessages(token, channelInfo.getDeviceId(), channelInfo.getChannelId(), startTime, endTime, 10, 0);
        }
    }

    /**
     * 删除警报信息
     */
    @Override
    public void onDeleteAlarm(GetAlarmMessage.ResponseData.AlarmsElement alarmInfo) {
        // The dialog stays up until onAlarmDeleted, onDeleteFailure, onNetworkFailure or
        // onServerFailure dismisses it.
        loadingDialog.showLoading("删除中...");
        String token = LeChangePrefs.getInstance().getString("LeChange_token");
        presenter.deleteAlarm(token, alarmInfo);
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
    public void onChannelShownAt(LCChannelEntity channelInfo, int position){}

    @Override
    protected MonitorPresenter createPresenter() {
        return new MonitorPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        titleBar.setRightTitleClickListener(this::onRightClick);

        // The channel arrives as a Parcelable under "ChannelInfo". If it is absent the field stays
        // null, and initData and onDateClick skip their requests.
        channelInfo = getArguments().getParcelable("ChannelInfo");
        flLoadingData.setEmptyDataTitle("暂无报警信息哦!");
        flLoadingData.setOnRefreshDataListener(this);
        titleBar.setRightTitleClickListener(this::onDateClick);
    }

    /**
     * The date picker calls this with the chosen date. It stores that day's whole range in
     * startTime and endTime, so a later refresh queries the same day again.
     */
    void loadAlarmsForDate(Date date) {
        LogUtil2.logInfo("选择的时间：　" + date.getTime());
        flLoadingData.setLoadState(LoadingDataView.STATE_LOADING);
        startTime = DateUtil.formatDate(date) + " 00:00:00";
        endTime = DateUtil.formatDate(date) + " 23:59:59";
        String token = LeChangePrefs.getInstance().getString("LeChange_token");
        presenter.getAlarmMessages(token, channelInfo.getDeviceId(), channelInfo.getChannelId(), startTime, endTime, 10, 0);
    }

    void onDateClick(View view) {
        // The date picker opens only when a channel is set. Without one the click does nothing.
        if (channelInfo != null) {
            if (timePicker == null) {
                timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
                timePicker.setCyclic(false);
                timePicker.setCancelable(true);
                timePicker.setOnTimeSelectListener(this::loadAlarmsForDate);
            }
            // The picker is reset to the current date each time it opens, so it starts at today
            // instead of the last chosen day.
            timePicker.setTime(new Date());
            timePicker.show();
        }
    }

    void onRightClick(View view) {
        resetState();
    }

    void onBackClick(View view) {
        pop();
    }

    private void resetState() {
    }
}
