/*
 * Shows one channel's video recordings for a single day, cloud or local depending on the "Type"
 * argument. initView reads the arguments and wires the title bar, initData queries today when a
 * channel is present, and loadRecords sends the current day window to the presenter. The presenter
 * answers through the local or cloud loaded and failure callbacks, which refill one shared list
 * and switch the loading view between content, empty and error states. Picking a date resets the
 * window and reloads, and clicking a row opens the playback fragment for that record.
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
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MonitorRecordAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.LCChannelEntity;
import com.dalbenix.smartkeyphone.bean.LCMonitorRecord;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.util.LeChangePrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonitorRecordFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRefreshDataListener, MonitorRecordContract.MonitorRecordView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_monitor_record)
    RecyclerView rvMonitorRecord;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Read from the "Type" argument; 1 selects cloud recordings for both the title and the query,
     * any other value selects local ones, and it is forwarded unchanged to the playback fragment.
     */
    private int recordType;
    /**
     * Stays null if "ChannelInfo" is missing, in which case initData and onTimePickClick do
     * nothing; loadRecords reads its device and channel ids directly, so it must be set before any
     * load.
     */
    private LCChannelEntity channelInfo = null;

    private MonitorRecordAdapter adapter;
    /**
     * Each bound is a formatted date plus a fixed clock time, for example formatDate(d) + "
     * 00:00:00" and formatDate(d) + " 23:59:59", so one query spans exactly one calendar day.
     */
    private String beginTime = null;  //开始时间
    private String endTime = null;    //结束时间
    /**
     * Handed to the adapter on first display and afterwards only cleared and refilled in place, so
     * notifyDataSetChanged shows new results; the failure handlers check whether it is empty to
     * decide whether to replace the screen with an error state.
     */
    private List<LCMonitorRecord> list = new ArrayList<>();
    /**
     * Built lazily on the first pick click, reused afterwards, and dismissed in onDestroyView.
     */
    private TimePickerView timePicker = null;

    void onBackClick(View view) {
        pop();
    }

    /**
     * Switches to the loading state before the query starts, then narrows the window to the given
     * day and reloads; the log prints the date as epoch milliseconds.
     */
    void onDateSelected(Date date) {
        LogUtil2.d("选择的时间：　" + date.getTime());
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        beginTime = DateUtil.formatDate(date) + " 00:00:00";
        endTime = DateUtil.formatDate(date) + " 23:59:59";
        loadRecords();
    }

    /**
     * The first call builds the adapter around the given list with a vertical layout and registers
     * this fragment for row clicks. Later calls ignore the argument and only notify, which is
     * correct because every caller passes the same list object.
     */
    private void showRecords(List<LCMonitorRecord> records) {
        if (adapter == null) {
            adapter = new MonitorRecordAdapter(context, records, R.layout.recycler_item_monitor_record_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMonitorRecord.setLayoutManager(layoutManager);
            rvMonitorRecord.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * args must carry an int "Type" and a parcelable "ChannelInfo", which initView reads.
     */
    public static MonitorRecordFragment newInstance(Bundle args) {
        MonitorRecordFragment fragment = new MonitorRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Relies on initView having already set channelInfo; without a channel no query is made
        // and the loading view keeps its current state.
        if (channelInfo != null) {
            beginTime = DateUtil.getToday() + " 00:00:00";
            endTime = DateUtil.getToday() + " 23:59:59";
            loadRecords();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
        // Dismissing keeps an open picker from outliving the fragment's views.
        if (timePicker != null) {
            timePicker.dismiss();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        recordType = getArguments().getInt("Type");
        titleBar.setTitle(recordType == 1 ? "云端录像" : "本地录像");
        titleBar.setLeftLayoutClickListener(RecordClickListener.create(this));
        channelInfo = getArguments().getParcelable("ChannelInfo");
        flLoadingData.setEmptyDataTitle("暂无记录哦!");
        flLoadingData.setOnRefreshDataListener(this);
        // The right title is the only entry point to the date picker.
        titleBar.setRightTitleClickListener(RecordTimePickClickListener.create(this));
    }

    @Override
    public void onRefreshData() {
        // Reloads with the unchanged window, so it repeats the last queried day.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        loadRecords();
    }

    @Override
    public void onNetworkFailure() {
        // The error state replaces the screen only when nothing is listed; existing rows stay
        // visible, and the network error notice is shown in either case.
        if (CommonUtils.isListEmpty(list)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {
        if (CommonUtils.isListEmpty(list)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    void onTimePickClick(View view) {
        // The picker opens only once a channel is known, since a picked date triggers a query.
        if (channelInfo != null) {
            // Year-month-day mode, non-cyclic and cancelable, configured only once when first
            // created.
            if (timePicker == null) {
                timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
                timePicker.setCyclic(false);
                timePicker.setCancelable(true);
                timePicker.setOnTimeSelectListener(RecordTimeSelectListener.create(this));
            }
            // Reset to the current date on every open, so the previously picked day is not
            // preselected.
            timePicker.setTime(new Date());
            timePicker.show();
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return newRecordPresenter();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The row's record and the current type are passed to the playback fragment, which reads
        // them back under the keys "RecordInfo" and "Type".
        LCMonitorRecord info = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("Type",recordType);
        bundle.putParcelable("RecordInfo", info);
        start(MonitorBackFragment.newInstance(bundle));
    }


    @Override
    public void onLocalRecordsLoaded(List<LCMonitorRecord> records) {
        LogUtil2.d("本地录像列表>>>>>" + JsonUtil.getInstance().toJson(records));
        // The list is cleared before the check, so an empty result empties the display;
        // showRecords runs in both branches so the adapter exists or is refreshed even with no
        // rows.
        list.clear();
        if (ListUtil.isNotEmpty(records)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            list.addAll(records);
            showRecords(list);
        } else {
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            showRecords(list);
        }
    }

    @Override
    public void onCloudRecordsLoaded(List<LCMonitorRecord> records) {
        LogUtil2.d("云端录像列表>>>>>" + JsonUtil.getInstance().toJson(records));
        // Same handling as the local callback, applied to cloud results.
        list.clear();
        if (ListUtil.isNotEmpty(records)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            list.addAll(records);
            showRecords(list);
        } else {
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            showRecords(list);
        }
    }

    @Override
    public void onLocalRecordsFailure(String errorCode) {
        LogUtil2.e("错误信息>>>>>" + errorCode);
        // When earlier results are listed, they stay on screen and only the log records the error.
        if (CommonUtils.isListEmpty(list)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * Declared as MonitorPresenter so that loadRecords' casts of presenter hold; an override must
     * return a MonitorPresenter too.
     */
    protected MonitorPresenter newRecordPresenter() {
        return new MonitorPresenter(context, this);
    }

    public void loadRecords() {
        // The token is read from preferences on every load, so a token stored later is picked up
        // by the next query.
        String token = LeChangePrefs.getInstance().getString("LeChange_token");
        // Both branches send the same device, channel, window and "1-30" argument, and differ only
        // in the presenter method called.
        if (recordType == 1) { //云端
            ((MonitorPresenter) presenter).loadCloudRecords(token, channelInfo.getDeviceId(), channelInfo.getChannelId(),
                    beginTime, endTime, "1-30");
        } else {
            ((MonitorPresenter) presenter).loadLocalRecords(token, channelInfo.getDeviceId(), channelInfo.getChannelId(),
                    beginTime, endTime, "1-30");
        }
    }

    /**
     * Left empty, like the alarm, channel, inspection plan and cloud storage callbacks below; this
     * screen acts only on the local and cloud record callbacks and the generic failures.
     */
    @Override
    public void onRecordsFailure(String message) {

    }

    @Override
    public void onCloudRecordsFailure(String error) {
        LogUtil2.e("错误信息>>>>>" + error);
        if (CommonUtils.isListEmpty(list)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onDeleteAlarm(GetAlarmMessage.ResponseData.AlarmsElement info) {

    }

    @Override
    public void onDeleteFailure(String msg) {

    }

    @Override
    public void onInspectionPlanChanged(int num) {

    }

    @Override
    public void onCloudStorageChanged(int status) {

    }


    @Override
    public void onChannelsFailure(String s) {

    }

    @Override
    public void onChannelsLoaded(List<LCChannelEntity> channels) {

    }

    @Override
    public void onChannelAdded(LCChannelEntity channel) {

    }

    @Override
    public void onAlarmsLoaded(List<GetAlarmMessage.ResponseData.AlarmsElement> alarms) {

    }

    @Override
    public void onAlarmDeleted(GetAlarmMessage.ResponseData.AlarmsElement alarm) {

    }

    @Override
    public void onChannelUpdated(LCChannelEntity info) {

    }

    @Override
    public void onChannelShown(LCChannelEntity info) {

    }

    @Override
    public void onChannelShownAt(LCChannelEntity info, int position) {

    }

    @Override
    public void onInspectionPlanFailure(String msg) {

    }

    @Override
    public void onCloudStorageFailure(String msg) {

    }
}
