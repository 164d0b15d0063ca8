// Stand-in for the Alibaba push SDK's com.alibaba.sdk.android.push.noonesdk.PushServiceFactory: one
// in-process push service. Registration needs an app key and secret and answers with this install's
// device id (kept in the app's preferences); the channels registered (Xiaomi, Huawei) are kept too.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushServiceFactory {
    private static Service service;

    public static void init(Context context) {
        service = new Service(context.getApplicationContext());
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    /** Called by the vendor channels' register methods: the channel joins when the service is initialised. */
    public static boolean addChannel(String channel) {
        return service != null && service.channels.add(channel);
    }

    static final class Service implements CloudPushService {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        final Set<String> channels = new LinkedHashSet<>();
        private int logLevel;
        private String appKey;
        private String appSecret;
        private String deviceId;

        Service(Context context) {
            this.context = context;
        }

        @Override
        public void setLogLevel(int level) {
            // Stored but never read, unlike the SDK's log level.
            logLevel = level;
        }

        @Override
        public void setAppkey(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
                main.post(() -> callback.onFailed("10005", "appKey or appSecret is empty"));
                return;
            }
            // Unlike the SDK, no server is asked: the device id is a random hex id kept in
            // preferences, and answers are posted to the main thread.
            SharedPreferences prefs = this.context.getSharedPreferences("ams_push", Context.MODE_PRIVATE);
            deviceId = prefs.getString("deviceId", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", deviceId).apply();
            }
            String id = deviceId;
            main.post(() -> callback.onSuccess(id));
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            if (deviceId == null) {
                main.post(() -> callback.onFailed("10001", "push service not registered"));
                return;
            }
            // Unbinds nothing, unlike the SDK: any registered service simply succeeds.
            main.post(() -> callback.onSuccess(""));
        }
    }
}
