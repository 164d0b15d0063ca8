/*
 * Receives push notifications opened through the Mi system channel of the Alibaba push SDK, logs
 * them, and turns the extra map into a JSON string. It starts MainActivity with title and extraMap
 * but no "who" extra, so MainActivity routes it as a push, then finishes.
 */
package com.dalbenix.smartkeyphone.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.MiPushSystemNotificationActivity;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;

import java.util.Map;

public class XiaoMiPushActivity extends MiPushSystemNotificationActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onMiPushSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
        StringBuilder sb = new StringBuilder();
        sb.append("小米推送打开, title: ").append(title)
                .append(", content: ").append(content)
                .append(", extMap: ").append(extraMap);
        LogUtil2.i(sb.toString());

        // MainActivity treats the intent as a push only when both the title and this string are
        // non-null; otherwise it shows its main fragment.
        String extraMapString = JsonUtil.getInstance().toJson(extraMap);

        startActivity(new Intent(this, MainActivity.class)
                .putExtra("title", title)
                .putExtra("extraMap", extraMapString));
        finish();
    }
}
