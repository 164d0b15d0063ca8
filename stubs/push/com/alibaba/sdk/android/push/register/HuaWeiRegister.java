// Stand-in for the Alibaba push SDK's Huawei channel com.alibaba.sdk.android.push.register.HuaWeiRegister.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class HuaWeiRegister {
    public static void register(Context context) {
        PushServiceFactory.addChannel("huawei");
    }
}
