/*
 * Fetches alarm messages for one device channel within a time window through a synchronous
 * LCOpenSDK_Api GetAlarmMessage request. It runs as a doOnNext step that fills in the HttpResult
 * flowing through the stream. The factory captures every query parameter up front, so an instance
 * sends the same query each time it is run.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

import java.util.List;

final class GetAlarmMessagesConsumer implements Consumer<HttpResult<List<GetAlarmMessage.ResponseData.AlarmsElement>>> {
    private final String token;
    private final String deviceId;
    private final int channelId;
    private final String beginTime;
    private final String endTime;
    private final int count;
    private final int nextAlarmId;

    private GetAlarmMessagesConsumer(String token, String deviceId, int channelId, String beginTime, String endTime, int count, int nextAlarmId) {
        this.token = token;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.count = count;
        this.nextAlarmId = nextAlarmId;
    }

    public static Consumer<HttpResult<List<GetAlarmMessage.ResponseData.AlarmsElement>>> create(String token, String deviceId, int channelId, String beginTime, String endTime, int count, int nextAlarmId) {
        return new GetAlarmMessagesConsumer(token, deviceId, channelId, beginTime, endTime, count, nextAlarmId);
    }

    @Override
    public void accept(HttpResult<List<GetAlarmMessage.ResponseData.AlarmsElement>> result) throws Exception {
        GetAlarmMessage getAlarmMessage = new GetAlarmMessage();
        getAlarmMessage.data.token = token;
        getAlarmMessage.data.deviceId = deviceId;
        // The int parameters go out as decimal strings. For example, channelId 3, count 20 and
        // nextAlarmId 0 become "3", "20" and "0".
        getAlarmMessage.data.channelId = String.valueOf(channelId);
        getAlarmMessage.data.beginTime = beginTime;
        getAlarmMessage.data.endTime = endTime;
        getAlarmMessage.data.count = String.valueOf(count);
        getAlarmMessage.data.nextAlarmId = String.valueOf(nextAlarmId);
        GetAlarmMessage.Response response = (GetAlarmMessage.Response) LCOpenSDK_Api.request(getAlarmMessage, 10000);
        if ("0".equals(response.getApiRetCode())) {
            result.setStatus("SUCCESS");
            GetAlarmMessage.ResponseData responseData = response.data;
            // A "0" response with no data block keeps SUCCESS but leaves the result's data unset,
            // so the receiver can get success without an alarm list.
            if (responseData != null) {
                result.setData(responseData.alarms);
            }
        } else {
            result.setErr_code(response.getApiRetCode());
            result.setErrInfo(response.getApiRetMsg());
        }
    }
}
