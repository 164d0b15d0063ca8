/*
 * Shows a toast for two SDK broadcast actions, the please_check string for "permission check
 * error" and the Network_error string for "network error"; any other action does nothing.
 */
package com.hyphenate.easeui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.easeui.R;
import com.renvafen.utils.LogUtil2;

/**
 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
 */
public class BaiduSDKReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String ease_network_error = context.getResources().getString(R.string.Network_error);
        // These literals must match the actions the map activity adds to its IntentFilter.
        if (action.equals("permission check error")) {
            String check_error = context.getResources().getString(R.string.please_check);
            LogUtil2.toast(check_error);
        } else if (action.equals("network error")) {
            LogUtil2.toast(ease_network_error);
        }
    }

}
