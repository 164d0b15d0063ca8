/*
 * Alerts the user to incoming chat messages: onNewMsg only vibrates and plays a sound, while
 * notifyNewMessage also posts a status-bar notification. Both first check the message's ignore
 * flag and the settings provider, and both share a throttle that allows at most one alert per
 * second. Counts of messages and distinct senders grow with each posted notification until reset,
 * which also cancels it. These three methods are synchronized and are the only ones that touch the
 * counters and throttle.
 */
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.EaseMessageUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 新消息提醒：前台时响铃、振动，后台时发通知栏通知
 */
public class EaseNotifier {
    private static final String CHANNEL_ID = "chat_message";
    /**
     * One id for every notification, so each new one replaces the last and reset cancels it; it is
     * also the PendingIntent request code.
     */
    private static final int NOTIFY_ID = 341;
    /**
     * Vibrator pattern: wait 0 ms, vibrate 180, pause 80, vibrate 120.
     */
    private static final long[] VIBRATION_PATTERN = {0, 180, 80, 120};

    private final Context appContext;
    private final NotificationManager notificationManager;
    /**
     * Distinct senders since the last reset, passed to the summary as fromUsersNum.
     */
    private final Set<String> fromUsers = new HashSet<>();
    private NotificationInfoProvider notificationInfoProvider;
    private int notificationNum;
    private long lastNotifyTime;

    public EaseNotifier(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; below that, the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    /**
     * 清除通知和计数
     */
    public synchronized void reset() {
        notificationNum = 0;
        fromUsers.clear();
        notificationManager.cancel(NOTIFY_ID);
    }

    private boolean isEnabled(EMMessage message) {
        EaseUI.SettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        // A null settings provider counts as enabled.
        return !EaseMessageUtils.isIgnoreNotification(message)
                && (settings == null || settings.isNotificationEnabled(message));
    }

    /**
     * 应用在前台时的新消息：只响铃、振动
     */
    public synchronized void onNewMsg(EMMessage message) {
        if (isEnabled(message)) {
            vibrateAndPlayTone(message);
        }
    }

    /**
     * 在通知栏显示新消息
     */
    public synchronized void notifyNewMessage(EMMessage message) {
        if (!isEnabled(message)) {
            return;
        }
        // Counters grow before the summary is built, so the summary includes this message: a third
        // message from two senders gives getSummaryText(message, 2, 3).
        notificationNum++;
        fromUsers.add(message.getFrom());
        String appName = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        String title = null;
        String ticker = null;
        String summary = null;
        int smallIcon = 0;
        Intent intent = null;
        if (notificationInfoProvider != null) {
            title = notificationInfoProvider.getTitle(message);
            ticker = notificationInfoProvider.getDisplayedText(message);
            summary = notificationInfoProvider.getSummaryText(message, fromUsers.size(), notificationNum);
            smallIcon = notificationInfoProvider.getSmallIcon(message);
            intent = notificationInfoProvider.getLaunchIntent(message);
        }
        if (intent == null) {
            // Without a provider intent, tapping the notification opens the app's launch activity.
            intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }
        // With the fixed request code and FLAG_UPDATE_CURRENT, a matching earlier PendingIntent
        // has its extras replaced by this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Null or zero provider values fall back: the icon to the app icon, the title to the app
        // name, and the content text to the ticker.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon != 0 ? smallIcon : appContext.getApplicationInfo().icon)
                .setContentTitle(title != null ? title : appName)
                .setTicker(ticker)
                .setContentText(summary != null ? summary : ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFY_ID, builder.build());
        // Sound and vibration after a posted notification still go through the one-second
        // throttle.
        vibrateAndPlayTone(message);
    }

    /**
     * 按设置响铃、振动，一秒内只提醒一次
     */
    private void vibrateAndPlayTone(EMMessage message) {
        long now = System.currentTimeMillis();
        // For messages at 0 ms and 600 ms, the second is silent; one at 1200 ms alerts again,
        // because the stored time moves only when an alert passes.
        if (now - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = now;
        EaseUI.SettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        if (settings == null || settings.isVibrateEnabled(message)) {
            Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Repeat index -1 plays the pattern once.
                vibrator.vibrate(VIBRATION_PATTERN, -1);
            }
        }
        if (settings == null || settings.isSoundEnabled(message)) {
            Ringtone ringtone = RingtoneManager.getRingtone(appContext,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    /**
     * Any method may return null, or 0 for the icon, to use the defaults in notifyNewMessage.
     */
    public interface NotificationInfoProvider {
        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        String getDisplayedText(EMMessage message);

        Intent getLaunchIntent(EMMessage message);

        String getSummaryText(EMMessage message, int fromUsersNum, int messageNum);
    }
}
