// Stand-in for the Alibaba push SDK's com.alibaba.sdk.android.push.CloudPushService.
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Declares only five of the SDK interface's many methods.
 */
public interface CloudPushService {
    void setLogLevel(int level);

    void setAppkey(String appKey);

    void setAppSecret(String appSecret);

    void register(Context context, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
