/*
 * Adapts the EZ SDK's blocking version lookup to an RxJava source, so the presenter handles it
 * with the same HttpResultObserver used for cloud API responses. The private constructor leaves
 * the static create method, bound to one device id, as the only way to build it.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Queries the device version from the EZ SDK and emits it wrapped in an HttpResult.
final class DeviceVersionObservable implements ObservableOnSubscribe {
    private final String deviceId;

    private DeviceVersionObservable(String deviceId) {
        this.deviceId = deviceId;
    }
    
    public static ObservableOnSubscribe create(String deviceId) {
        return new DeviceVersionObservable(deviceId);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        // An exception thrown here leaves subscribe, and Observable.create passes it to the
        // observer as an error instead of a result.
        EZDeviceVersion version = EZOpenSDK.getInstance().getDeviceVersion(deviceId);

        if (version != null) {
            HttpResult<EZDeviceVersion> success = new HttpResult<>();
            success.setStatus("SUCCESS");
            success.setData(version);
            emitter.onNext(success);
        } else {
            // The failure result leaves status unset and carries only an error text, so it cannot
            // be taken for the SUCCESS result built above.
            HttpResult<EZDeviceVersion> failure = new HttpResult<>();
            failure.setErrInfo("版本信息为空!");
            emitter.onNext(failure);
        }
    }
}
