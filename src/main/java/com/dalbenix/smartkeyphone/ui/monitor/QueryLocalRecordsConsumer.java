/*
 * Counts the local recordings of one device channel within a time window through a synchronous
 * LCOpenSDK_Api QueryLocalRecordNum request. It fetches only the count.
 * MonitorPresenter.loadLocalRecords runs it in doOnNext, and the flatMap that follows receives the
 * filled HttpResult and then requests the records themselves.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.QueryLocalRecordNum;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

final class QueryLocalRecordsConsumer implements Consumer<HttpResult<QueryLocalRecordNum.ResponseData>> {
    private final String token;
    private final String deviceId;
    private final int channelId;
    private final String beginTime;
    private final String endTime;

    private QueryLocalRecordsConsumer(String token, String deviceId, int channelId, String beginTime, String endTime) {
        this.token = token;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public static Consumer<HttpResult<QueryLocalRecordNum.ResponseData>> create(String token, String deviceId, int channelId, String beginTime, String endTime) {
        return new QueryLocalRecordsConsumer(token, deviceId, channelId, beginTime, endTime);
    }

    @Override
    public void accept(HttpResult<QueryLocalRecordNum.ResponseData> result) throws Exception {
        QueryLocalRecordNum localRecordNum = new QueryLocalRecordNum();
        localRecordNum.data.token = token;
        localRecordNum.data.deviceId = deviceId;
        localRecordNum.data.channelId = String.valueOf(channelId);
        localRecordNum.data.beginTime = beginTime;
        localRecordNum.data.endTime = endTime;
        QueryLocalRecordNum.Response response = (QueryLocalRecordNum.Response) LCOpenSDK_Api.request(localRecordNum, 10000);
        // Success stores the SDK response data as it is, which may be null. Failure copies both
        // the return code and the message. Either way the presenter only logs this result before
        // querying the records.
        if ("0".equals(response.getApiRetCode())) {
            result.setStatus("SUCCESS");
            result.setData(response.data);
        } else {
            result.setErr_code(response.getApiRetCode());
            result.setErrInfo(response.getApiRetMsg());
        }
    }
}
