/*
 * Process-wide singleton that starts the chat SDK once and holds the shared context, the notifier
 * and three pluggable providers. getContext and getNotifier return null until init has run; the
 * providers are plain settable fields that stay null until set.
 */
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.Map;

/**
 * EaseUI 入口：初始化环信 SDK，保存用户、设置、表情的提供者和通知器
 */
public class EaseUI {

    private static EaseUI instance;

    private Context appContext;
    private boolean sdkInited;
    private EaseNotifier notifier;
    private UserProfileProvider userProvider;
    private SettingsProvider settingsProvider;
    private EmojiconInfoProvider emojiconInfoProvider;

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * 初始化 SDK，只在第一次调用时生效
     */
    public synchronized boolean init(Context context, EMOptions options) {
        if (sdkInited) {
            return true;
        }
        // Keeps the application context rather than the caller's, and falls back to the given
        // context only if getApplicationContext returns null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMClient.getInstance().init(appContext, options);
        // The notifier gets the same application context; before init, getNotifier returns null.
        notifier = new EaseNotifier(appContext);
        sdkInited = true;
        // Both paths return true, so the result never signals failure.
        return true;
    }

    /**
     * Null until init; DraftManager and EaseAtMessageHelper.containsAtAll call methods on it, so
     * they need init to have run first.
     */
    public Context getContext() {
        return appContext;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public UserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setUserProfileProvider(UserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public SettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSettingsProvider(SettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public EmojiconInfoProvider getEmojiconInfoProvider() {
        return emojiconInfoProvider;
    }

    public void setEmojiconInfoProvider(EmojiconInfoProvider emojiconInfoProvider) {
        this.emojiconInfoProvider = emojiconInfoProvider;
    }

    public interface UserProfileProvider {
        EaseUser getUser(String easeId);
    }

    /**
     * EaseNotifier queries this per message; when no provider is set, it treats notification,
     * sound and vibration as enabled.
     */
    public interface SettingsProvider {
        boolean isSoundEnabled(EMMessage message);

        boolean isNotificationEnabled(EMMessage message);

        boolean isSpeakerOn();

        boolean isVibrateEnabled(EMMessage message);
    }

    public interface EmojiconInfoProvider {
        EaseEmojicon getEmojicon(String emojiconId);

        Map<String, Object> getEmojiconMap();
    }
}
