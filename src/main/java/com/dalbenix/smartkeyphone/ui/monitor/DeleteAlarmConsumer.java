/*
 * Deletes one alarm message through a synchronous LCOpenSDK_Api request. It runs as an RxJava
 * doOnNext step and writes the outcome into the HttpResult already passing through the stream
 * rather than emitting a new one. Because request returns its response directly, the call blocks
 * whichever thread runs the chain.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.DeleteAlarmMessage;
import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

final class DeleteAlarmConsumer implements Consumer<HttpResult<Object>> {
    private final String token;
    private final GetAlarmMessage.ResponseData.AlarmsElement alarm;

    private DeleteAlarmConsumer(String token, GetAlarmMessage.ResponseData.AlarmsElement alarm) {
        this.token = token;
        this.alarm = alarm;
    }

    public static Consumer<HttpResult<Object>> create(String token, GetAlarmMessage.ResponseData.AlarmsElement alarm) {
        return new DeleteAlarmConsumer(token, alarm);
    }

    @Override
    public void accept(HttpResult<Object> result) throws Exception {
        DeleteAlarmMessage deleteAlarmMessage = new DeleteAlarmMessage();
        deleteAlarmMessage.data.token = token;
        // The SDK identifies the alarm to delete by indexId, which is filled from the element's
        // alarmId.
        deleteAlarmMessage.data.indexId = alarm.alarmId;
        DeleteAlarmMessage.Response response = (DeleteAlarmMessage.Response) LCOpenSDK_Api.request(deleteAlarmMessage, 10000);
        // Only a return code equal to "0" counts as success. Any other code, including a null one,
        // takes the failure branch, which copies both the code and the message into the result.
        if ("0".equals(response.getApiRetCode())) {
            result.setStatus("SUCCESS");
        } else {
            result.setErr_code(response.getApiRetCode());
            result.setErrInfo(response.getApiRetMsg());
        }
    }
}
