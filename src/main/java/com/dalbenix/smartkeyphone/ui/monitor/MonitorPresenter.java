/*
 * Drives the monitoring screen. Each public method either hands an item straight to the view or
 * builds an RxJava chain that runs SDK or cloud API requests and reports the outcome to the view.
 * Every request chain except loadChannels starts from an empty HttpResult that a consumer class
 * fills in during doOnNext. An SDK failure therefore travels as a result carrying an error code or
 * message rather than as a stream error. Record listings run in two steps, a count query followed
 * by a record query inside flatMap. Every subscription is registered through addDisposable.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.content.Context;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.lechange.opensdk.api.bean.QueryCloudRecordNum;
import com.lechange.opensdk.api.bean.QueryCloudRecords;
import com.lechange.opensdk.api.bean.QueryLocalRecordNum;
import com.lechange.opensdk.api.bean.QueryLocalRecords;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.LCChannelEntity;
import com.dalbenix.smartkeyphone.bean.LCMonitorRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MonitorPresenter extends BasePresenter<MonitorRecordContract.MonitorRecordView> {
    public MonitorPresenter(Context context, MonitorRecordContract.MonitorRecordView view) {
        super(context, view);
    }

    /**
     * This and the other forwarding methods act only when a view is attached; with a null view the
     * call does nothing.
     */
    public void addChannel(LCChannelEntity channel) {
        if (view != null) {
            view.onChannelAdded(channel);
        }
    }

    /**
     * 设置存储策略
     */
    public void setStorageStrategy(final String token, final String deviceId, final int channelId, final int status) {
        // The empty HttpResult is created when this method is called, and
        // SetStorageStrategyConsumer fills it in when the chain runs; the observer then receives
        // that same object. On success the view gets the int status as passed, for example 1, not
        // the "on" or "off" string sent to the SDK. The cast requires the object returned by
        // subscribeWith to be a Disposable.
        addDisposable((Disposable) Observable.just(new HttpResult<>())
                .doOnNext(SetStorageStrategyConsumer.create(token, deviceId, channelId, status))
                .compose(RxSchedulers.<HttpResult<Object>>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.onCloudStorageChanged(status);
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.onCloudStorageFailure(errMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        MonitorPresenter.this.handleError(throwable);
                    }
                }));
    }

    /**
     * 获取云端录像
     */
    public void loadCloudRecords(final String token, final String deviceId, final int channelId, final String beginTime, final String endTime, final String queryRange) {
        // The first item is an empty result typed for a cloud record count. MonitorResultConsumer
        // receives it in doOnNext with the same token, device, channel and window, and the flatMap
        // below then receives it.
        addDisposable((Disposable) Observable.just(new HttpResult<QueryCloudRecordNum.ResponseData>())
                .doOnNext(MonitorResultConsumer.create(token, deviceId, channelId, beginTime, endTime))
                .flatMap(new Function<HttpResult<QueryCloudRecordNum.ResponseData>, ObservableSource<HttpResult<List<LCMonitorRecord>>>>() {
                    @Override
                    public ObservableSource<HttpResult<List<LCMonitorRecord>>> apply(HttpResult<QueryCloudRecordNum.ResponseData> result) throws Exception {
                        final HttpResult<List<LCMonitorRecord>> newResult = new HttpResult<>();
                        // The count result is only logged. Neither its status nor its data decides
                        // whether the record query below runs, and that query uses the same window
                        // plus queryRange.
                        LogUtil2.i("云端录像数量信息>>>>>>" + JsonUtil.getInstance().toJson(result));
                        QueryCloudRecords cloudRecords = new QueryCloudRecords();
                        cloudRecords.data.token = token;
                        cloudRecords.data.deviceId = deviceId;
                        cloudRecords.data.channelId = String.valueOf(channelId);
                        cloudRecords.data.beginTime = beginTime;
                        cloudRecords.data.endTime = endTime;
                        cloudRecords.data.queryRange = queryRange;
                        // The request is synchronous inside flatMap. flatMap emits exactly one
                        // result per count result, wrapped by Observable.just at the end.
                        QueryCloudRecords.Response cloudResponse = (QueryCloudRecords.Response) LCOpenSDK_Api.request(cloudRecords, 10000);
                        if ("0".equals(cloudResponse.getApiRetCode())) {
                            newResult.setStatus("SUCCESS");
                            QueryCloudRecords.ResponseData responseData = cloudResponse.data;
                            if (responseData != null) {
                                List<QueryCloudRecords.ResponseData.RecordsElement> records = responseData.records;
                                // A "0" response with no data block or an empty record list keeps
                                // SUCCESS and leaves the data unset.
                                if (ListUtil.isNotEmpty(records)) {
                                    List<LCMonitorRecord> newRecords = new ArrayList<>();
                                    LCMonitorRecord newRecord;
                                    for (QueryCloudRecords.ResponseData.RecordsElement record : records) {
                                        newRecord = new LCMonitorRecord();
                                        // deviceId comes from the method argument, not the record.
                                        // The cloud recordId goes through String.valueOf so the
                                        // entity always gets a string. Size and encryptMode are
                                        // copied, while the local-only fields fileLength and type
                                        // stay unset.
                                        newRecord.setDeviceId(deviceId);
                                        newRecord.setChannelID(record.channelId);
                                        newRecord.setRecordId(String.valueOf(record.recordId));
                                        newRecord.setBeginTime(record.beginTime);
                                        newRecord.setEndTime(record.endTime);
                                        newRecord.setEncryptMode(record.encryptMode);
                                        newRecord.setSize(record.size);
                                        newRecords.add(newRecord);
                                    }
                                    newResult.setData(newRecords);
                                }
                            }
                        } else {
                            // Both the SDK code and message are kept, but onFailure below forwards
                            // only errMsg to the view.
                            newResult.setErr_code(cloudResponse.getApiRetCode());
                            newResult.setErrInfo(cloudResponse.getApiRetMsg());
                        }
                        return Observable.just(newResult);
                    }
                })
                .compose(RxSchedulers.<HttpResult<List<LCMonitorRecord>>>ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<LCMonitorRecord>>() {
                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.onCloudRecordsFailure(errMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        MonitorPresenter.this.handleError(throwable);
                    }

                    @Override
                    public void onSuccess(List<LCMonitorRecord> data) {
                        view.onCloudRecordsLoaded(data);
                    }
                }));
    }

    public void updateChannel(LCChannelEntity channel) {
        if (view != null) {
            view.onChannelUpdated(channel);
        }
    }

    /**
     * Hands the alarm to view.onDeleteAlarm; no request is made here.
     */
    public void showAlarm(GetAlarmMessage.ResponseData.AlarmsElement element) {
        if (view != null) {
            view.onDeleteAlarm(element);
        }
    }

    public void showChannel(LCChannelEntity channel) {
        if (view != null) {
            view.onChannelShown(channel);
        }
    }

    /**
     * The index is passed through unchecked, so any range rule lies with the view.
     */
    public void showChannelAt(LCChannelEntity channel, int index) {
        if (view != null) {
            view.onChannelShownAt(channel, index);
        }
    }

    public void loadChannels(final String communityId) {
        // Observable.zip pairs the first item from each cloud API call and passes both to
        // DeviceChannelZipper. The SDK device query inside the zipper therefore starts only after
        // both calls have emitted. An error from either call ends the chain without calling the
        // zipper.
        addDisposable((Disposable) Observable.zip(RetrofitClient.getCloudApi().getVideoCountInfo(), RetrofitClient.getCloudApi().getDeviceListV2(communityId),
                DeviceChannelZipper.getInstance())
                .compose(RxSchedulers.<HttpResult<List<LCChannelEntity>>>ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<LCChannelEntity>>() {
                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.onChannelsFailure(errMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        MonitorPresenter.this.handleError(throwable);
                    }

                    @Override
                    public void onSuccess(List<LCChannelEntity> data) {
                        view.onChannelsLoaded(data);
                    }
                }));
    }

    /**
     * On success, the same alarm object the caller supplied is passed back unchanged to
     * view.onAlarmDeleted.
     */
    public void deleteAlarm(final String token, final GetAlarmMessage.ResponseData.AlarmsElement alarm) {
        addDisposable((Disposable) Observable.just(new HttpResult<>())
                .doOnNext(DeleteAlarmConsumer.create(token, alarm))
                .compose(RxSchedulers.<HttpResult<Object>>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.onAlarmDeleted(alarm);
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.onDeleteFailure(errMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        MonitorPresenter.this.handleError(throwable);
                    }
                }));
    }

    /**
     * The SDK receives true only when enable equals 1, but onInspectionPlanChanged receives the
     * int exactly as passed.
     */
    public void setAlarmStatus(final String token, final String deviceId, final int channelId, final int enable) {
        addDisposable((Disposable) Observable.just(new HttpResult<>())
                .doOnNext(ModifyAlarmStatusConsumer.create(token, deviceId, channelId, enable))
                .compose(RxSchedulers.<HttpResult<Object>>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.onInspectionPlanChanged(enable);
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.onInspectionPlanFailure(errMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        MonitorPresenter.this.handleError(throwable);
                    }
                }));
    }

    /**
     * alarmId is handed to the consumer as nextAlarmId. Success goes to view.onAlarmsLoaded, which
     * may receive null when the response had no data block; failures go to view.onRecordsFailure.
     */
    public void getAlarmMessages(final String token, final String deviceId, final int channelId, final String beginTime, final String endTime, final int count, final int alarmId) {
        addDisposable((Disposable) Observable.just(new HttpResult<List<GetAlarmMessage.ResponseData.AlarmsElement>>())
                .doOnNext(GetAlarmMessagesConsumer.create(token, deviceId, channelId, beginTime, endTime, count, alarmId))
                .compose(RxSchedulers.<HttpResult<List<GetAlarmMessage.ResponseData.AlarmsElement>>>ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<GetAlarmMessage.ResponseData.AlarmsElement>>() {
                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.onRecordsFailure(errMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        MonitorPresenter.this.handleError(throwable);
                    }

                    @Override
                    public void onSuccess(List<GetAlarmMessage.ResponseData.AlarmsElement> data) {
                        view.onAlarmsLoaded(data);
                    }
                }));
    }

    /**
     * 获取本地录像
     */
    public void loadLocalRecords(final String token, final String deviceId, final int channelId, final String beginTime, final String endTime, final String queryRange) {
        // Follows the same two steps as loadCloudRecords, using the local-record SDK types.
        // QueryLocalRecordsConsumer runs the count query in doOnNext, then the flatMap requests
        // the records for the same window and queryRange.
        addDisposable((Disposable) Observable.just(new HttpResult<QueryLocalRecordNum.ResponseData>())
                .doOnNext(QueryLocalRecordsConsumer.create(token, deviceId, channelId, beginTime, endTime))
                .flatMap(new Function<HttpResult<QueryLocalRecordNum.ResponseData>, ObservableSource<HttpResult<List<LCMonitorRecord>>>>() {
                    @Override
                    public ObservableSource<HttpResult<List<LCMonitorRecord>>> apply(HttpResult<QueryLocalRecordNum.ResponseData> result) throws Exception {
                        final HttpResult<List<LCMonitorRecord>> newResult = new HttpResult<>();
                        // As in the cloud path, the count result is only logged and does not
                        // decide whether the record query runs.
                        LogUtil2.i("本地录像数量信息>>>>>>" + JsonUtil.getInstance().toJson(result));
                        QueryLocalRecords localRecords = new QueryLocalRecords();
                        localRecords.data.token = token;
                        localRecords.data.deviceId = deviceId;
                        localRecords.data.channelId = String.valueOf(channelId);
                        localRecords.data.beginTime = beginTime;
                        localRecords.data.endTime = endTime;
                        localRecords.data.queryRange = queryRange;
                        QueryLocalRecords.Response localResponse = (QueryLocalRecords.Response) LCOpenSDK_Api.request(localRecords, 10000);
                        if ("0".equals(localResponse.getApiRetCode())) {
                            newResult.setStatus("SUCCESS");
                            QueryLocalRecords.ResponseData responseData = localResponse.data;
                            if (responseData != null) {
                                List<QueryLocalRecords.ResponseData.RecordsElement> records = responseData.records;
                                if (ListUtil.isNotEmpty(records)) {
                                    List<LCMonitorRecord> newRecords = new ArrayList<>();
                                    LCMonitorRecord newRecord;
                                    for (QueryLocalRecords.ResponseData.RecordsElement record : records) {
                                        newRecord = new LCMonitorRecord();
                                        // Local records take recordId as it is and copy fileLength
                                        // and type, whereas cloud records carry size and
                                        // encryptMode. The channel comes from the record's
                                        // channelID field, and deviceId again comes from the
                                        // argument.
                                        newRecord.setDeviceId(deviceId);
                                        newRecord.setChannelID(record.channelID);
                                        newRecord.setRecordId(record.recordId);
                                        newRecord.setBeginTime(record.beginTime);
                                        newRecord.setEndTime(record.endTime);
                                        newRecord.setFileLength(record.fileLength);
                                        newRecord.setType(record.type);
                                        newRecords.add(newRecord);
                                    }
                                    newResult.setData(newRecords);
                                }
                            }
                        } else {
                            // Code and message are both kept, but view.onLocalRecordsFailure
                            // receives only the message.
                            newResult.setErr_code(localResponse.getApiRetCode());
                            newResult.setErrInfo(localResponse.getApiRetMsg());
                        }
                        return Observable.just(newResult);
                    }
                })
                .compose(RxSchedulers.<HttpResult<List<LCMonitorRecord>>>ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<LCMonitorRecord>>() {
                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        view.onLocalRecordsFailure(errMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        MonitorPresenter.this.handleError(throwable);
                    }

                    @Override
                    public void onSuccess(List<LCMonitorRecord> data) {
                        view.onLocalRecordsLoaded(data);
                    }
                }));
    }

    /**
     * Counts the cloud records of one channel in a time window into result (the first step of
     * loadCloudRecords).
     */
    static void handleResult(String token, String deviceId, int channelId, String beginTime, String endTime,
                             HttpResult<QueryCloudRecordNum.ResponseData> result) {
        // Writes into the result the caller supplies instead of returning a value, so the caller
        // reads the outcome from that object afterwards. Success stores response.data as it is,
        // possibly null; failure keeps the SDK return code and message.
        QueryCloudRecordNum cloudRecordNum = new QueryCloudRecordNum();
        cloudRecordNum.data.token = token;
        cloudRecordNum.data.deviceId = deviceId;
        cloudRecordNum.data.channelId = String.valueOf(channelId);
        cloudRecordNum.data.beginTime = beginTime;
        cloudRecordNum.data.endTime = endTime;
        QueryCloudRecordNum.Response response = (QueryCloudRecordNum.Response) LCOpenSDK_Api.request(cloudRecordNum, 10000);
        if ("0".equals(response.getApiRetCode())) {
            result.setStatus("SUCCESS");
            result.setData(response.data);
        } else {
            result.setErr_code(response.getApiRetCode());
            result.setErrInfo(response.getApiRetMsg());
        }
    }
}
