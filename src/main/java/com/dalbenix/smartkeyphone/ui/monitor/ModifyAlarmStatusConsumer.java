/*
 * Enables or disables the alarm status of one device channel through a synchronous LCOpenSDK_Api
 * ModifyDeviceAlarmStatus request. It runs as a doOnNext step that writes the outcome into the
 * HttpResult passing through the stream.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.ModifyDeviceAlarmStatus;
import com.lechange.opensdk.api.client.BaseResponse;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

final class ModifyAlarmStatusConsumer implements Consumer<HttpResult<Object>> {
    private final String token;
    private final String deviceId;
    private final int channelId;
    private final int enable;

    private ModifyAlarmStatusConsumer(String token, String deviceId, int channelId, int enable) {
        this.token = token;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.enable = enable;
    }

    public static Consumer<HttpResult<Object>> create(String token, String deviceId, int channelId, int enable) {
        return new ModifyAlarmStatusConsumer(token, deviceId, channelId, enable);
    }

    @Override
    public void accept(HttpResult<Object> result) throws Exception {
        ModifyDeviceAlarmStatus modifyDeviceAlarmStatus = new ModifyDeviceAlarmStatus();
        modifyDeviceAlarmStatus.data.token = token;
        modifyDeviceAlarmStatus.data.deviceId = deviceId;
        modifyDeviceAlarmStatus.data.channelId = String.valueOf(channelId);
        // Only the value 1 sends true. Zero and every other int, such as 2 or -1, send false.
        modifyDeviceAlarmStatus.data.enable = enable == 1;
        BaseResponse response = LCOpenSDK_Api.request(modifyDeviceAlarmStatus, 10000);
        if ("0".equals(response.getApiRetCode())) {
            result.setStatus("SUCCESS");
        } else {
            // On failure only the SDK message is copied; the result's error code is left as it was
            // constructed.
            result.setErrInfo(response.getApiRetMsg());
        }
    }
}
