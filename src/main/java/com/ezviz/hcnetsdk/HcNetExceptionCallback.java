/*
 * Receives SDK exception notifications through one lazily created handler and routes them two
 * ways. Every type except 32771 and 32784 goes to the listener, if one is set. Those two types are
 * handled only when the user id and handle match a stream client in the shared client map. In that
 * case they become an SDK error code that is sent to that client's callback as message 7.
 */
package com.ezviz.hcnetsdk;

import com.ezviz.stream.LogUtil;
import com.hikvision.netsdk.ExceptionCallBack;

public class HcNetExceptionCallback implements ExceptionCallBack {

    static HcNetExceptionCallback instance = null;

    HcNetSdkManager.ExceptionListener listener = null;

    public static HcNetExceptionCallback getInstance() {
        if (null == instance) {
            instance = new HcNetExceptionCallback();
        }
        return instance;
    }

    @Override
    public void fExceptionCallBack(int type, int userId, int handle) {
        LogUtil.d("EZHCNetExceptionMsg", "recv netsdk exception. type result");
        if (listener != null) {
            switch (type) {
                case 32771:
                case 32784:
                    break;
                default:
                    listener.onException(type, userId, handle);
                    break;
            }
        }
        // The key must use the same userId-handle format that stream clients use when they
        // register, for example user 3 with handle 0 gives "3-0".
        HcNetStreamClient client = HcNetStreamClient.clientsByKey.get(userId + "-" + handle);
        if (client != null) {
            switch (type) {
                case 32771:
                case 32784:
                    int err = HcNetSdkManager.getInstance().getSdk().NET_DVR_GetLastError();
                    int code = HcNetSdkManager.getInstance().toSdkError(err);
                    if (client.callback != null) {
                        client.callback.onMessageCallBack(7, code);
                    }
                    break;
            }
        }
    }
}
