/*
 * Switches the storage strategy of one device channel on or off through a synchronous
 * LCOpenSDK_Api SetAllStorageStrategy request. MonitorPresenter.setStorageStrategy runs it as a
 * doOnNext step that writes the outcome into the HttpResult passing through the stream.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.SetAllStorageStrategy;
import com.lechange.opensdk.api.client.BaseResponse;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

final class SetStorageStrategyConsumer implements Consumer<HttpResult<Object>> {
    private final String token;
    private final String deviceId;
    private final int channelId;
    private final int status;

    private SetStorageStrategyConsumer(String token, String deviceId, int channelId, int status) {
        this.token = token;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.status = status;
    }

    public static Consumer<HttpResult<Object>> create(String token, String deviceId, int channelId, int status) {
        return new SetStorageStrategyConsumer(token, deviceId, channelId, status);
    }

    @Override
    public void accept(HttpResult<Object> result) throws Exception {
        SetAllStorageStrategy setAllStorageStrategy = new SetAllStorageStrategy();
        setAllStorageStrategy.data.token = token;
        setAllStorageStrategy.data.deviceId = deviceId;
        setAllStorageStrategy.data.channelId = String.valueOf(channelId);
        // Status 1 sends "on", while 0 and any other value send "off". The presenter still reports
        // the original int to the view on success.
        setAllStorageStrategy.data.status = status == 1 ? "on" : "off";
        BaseResponse response = LCOpenSDK_Api.request(setAllStorageStrategy, 10000);
        if ("0".equals(response.getApiRetCode())) {
            result.setStatus("SUCCESS");
        } else {
            // On failure only the SDK message is copied, not the return code.
            result.setErrInfo(response.getApiRetMsg());
        }
    }
}
