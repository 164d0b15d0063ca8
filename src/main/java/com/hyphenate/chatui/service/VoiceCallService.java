/*
 * Keeps a call running while its screen is in the background. It shows an ongoing foreground
 * notification that reopens the video or voice call screen with the call's extras and
 * isServiceStart set to true. A call-state listener, added in onCreate, stops the service on
 * disconnect. onDestroy removes the listener and the notification.
 */
package com.hyphenate.chatui.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.baideshi.community.R;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;

/**
 * 通话界面退到后台时保持通话：常驻通知，点击回到通话界面；通话结束后自行停止
 */
public class VoiceCallService extends Service {
    private static final String CHANNEL_ID = "call";
    private static final int NOTIFY_ID = 342;

    /**
     * DISCONNECTED is the only state that ends the service. Every other state change is ignored.
     */
    private final EMCallStateChangeListener callStateListener = new EMCallStateChangeListener() {
        @Override
        public void onCallStateChanged(CallState callState, CallError error) {
            if (callState == CallState.DISCONNECTED) {
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once per service instance, so repeated onStartCommand calls do not add more
        // listeners.
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent returns before startForeground, so no notification is shown for it.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // This one flag picks both the screen to reopen and the notification title.
        boolean isVideoCall = intent.getBooleanExtra("isVideoCall", false);
        Intent callIntent = new Intent().setClassName(this, isVideoCall
                ? "com.hyphenate.chatui.ui.VideoCallActivity" : "com.hyphenate.chatui.ui.VoiceCallActivity")
                .putExtra("isComingCall", intent.getBooleanExtra("isComingCall", false))
                .putExtra("photoUrl", intent.getStringExtra("photoUrl"))
                .putExtra("userName", intent.getStringExtra("userName"))
                .putExtra("buildingName", intent.getStringExtra("buildingName"))
                .putExtra("easeId", intent.getStringExtra("easeId"))
                .putExtra("isServiceStart", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on, and creating the same channel id
        // again on later starts is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通话", NotificationManager.IMPORTANCE_LOW));
        }
        String userName = intent.getStringExtra("userName");
        // Each start replaces the notification under the same id, so only one call notification is
        // shown at a time.
        startForeground(NOTIFY_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getString(isVideoCall ? R.string.call_service_video : R.string.call_service_voice))
                .setContentText(userName)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, NOTIFY_ID, callIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the listener keeps the call manager from holding, and calling into, a destroyed
        // service.
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
