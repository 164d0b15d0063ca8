/*
 * On an incoming call broadcast, opens the video call screen when the type is "video" and the
 * voice call screen for any other type. The caller's id is passed in and the incoming-call flag is
 * set.
 */
package com.hyphenate.chatui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.renvafen.utils.LogUtil2;

/**
 * 来电广播：打开视频或语音通话界面（来电模式）
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before any login are ignored.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            return;
        }
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        LogUtil2.i("来电>>>>>>" + from + " 类型: " + type);
        String screen = "video".equals(type) ? "com.hyphenate.chatui.ui.VideoCallActivity"
                : "com.hyphenate.chatui.ui.VoiceCallActivity";
        // NEW_TASK is required because the screen is started from a receiver context, not from an
        // activity.
        context.startActivity(new Intent().setClassName(context, screen)
                .putExtra("easeId", from)
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
