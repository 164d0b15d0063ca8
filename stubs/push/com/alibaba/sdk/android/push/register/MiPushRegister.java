// Stand-in for the Alibaba push SDK's Xiaomi channel com.alibaba.sdk.android.push.register.MiPushRegister.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
        if (appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty()) PushServiceFactory.addChannel("xiaomi");
    }
}
