/*
 * Keeps app and per-user settings in the preference file "config" through PreferenceBase, shared
 * via one lazily created instance. Per-user keys are the current user id from UserDataManager with
 * the caller's key appended, so each account sees its own values. Notification-home keys take an
 * explicit user id instead, and chat backgrounds combine the stored current username with a
 * conversation id. The list of logged-in users is stored as one string of JSON objects, each
 * followed by a semicolon. Getters supply defaults when a key was never written.
 */
package com.hyphenate.chatui.messaging;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.PreferenceBase;
import com.dalbenix.smartkeyphone.YDJApplication;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：App数据本地存储
 */
public class AppSettings extends PreferenceBase {

    private static AppSettings instance;

    /**
     * Public, so callers can open other preference files; such objects are separate from the
     * shared instance.
     */
    public AppSettings(Context context, String fileName) {
        super(context, fileName);
    }

    /**
     * The lock makes check-and-create atomic, so concurrent first calls don't build two instances.
     */
    public static AppSettings getInstance() {
        synchronized (AppSettings.class) {
            if (instance == null) {
                instance = new AppSettings(YDJApplication.getInstance(), "config");
            }
        }
        return instance;
    }

    public boolean isFirstRun() {
        // Reads true until setFirstRun(false) has been stored.
        return getBoolean("isFirstRun", true);
    }

    public void setFirstRun(boolean firstRun) {
        put("isFirstRun", firstRun);
    }

    public boolean isAutoLogin() {
        return getBoolean("isAutoLogin");
    }

    public void setAutoLogin(boolean isAutoLogin) {
        put("isAutoLogin", isAutoLogin);
    }

    public String getCurrentUsername() {
        // null when no username has been stored.
        return getString("SHARED_KEY_CURRENTUSER_USERNAME", null);
    }

    public void setCurrentUsername(String username) {
        put("SHARED_KEY_CURRENTUSER_USERNAME", username);
    }

    public void setUserFlag(String key, boolean value) {
        // Key is the current user id followed by key, e.g. id u1 and key Muted give u1Muted; after
        // switching accounts, the other account's values are not read.
        put(UserDataManager.getCurrentUserId() + key, value);
    }

    public boolean getUserFlag(String key) {
        // false when this user has no stored value.
        return getBoolean(UserDataManager.getCurrentUserId() + key, false);
    }

    public void setUserString(String key, String value) {
        put(UserDataManager.getCurrentUserId() + key, value);
    }

    public String getUserString(String key) {
        return getString(UserDataManager.getCurrentUserId() + key, "");
    }

    /**
     * Per-user like setUserFlag; 0 when nothing is stored.
     */
    public void setUserLong(String key, long value) {
        put(UserDataManager.getCurrentUserId() + key, value);
    }

    public long getUserLong(String key) {
        return getLong(UserDataManager.getCurrentUserId() + key);
    }

    /**
     * App-wide flag, the same for every user. Defaults to false.
     */
    public void setFlag(String key, boolean value) {
        put(key, value);
    }

    public boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public void setNotificationGoHome(String userId, boolean value) {
        // Unlike the user-flag methods, the user id is passed in, so a value can be set for an
        // account other than the current one; the key is userId followed by IsNotificationGoHome.
        put(userId + "IsNotificationGoHome", value);
    }

    public boolean isNotificationGoHome(String userId) {
        return getBoolean(userId + "IsNotificationGoHome", false);
    }

    public void setLoginUserList(List<EaseUser> list) {
        // A null or empty list writes nothing, so the previously stored list stays in place.
        if (list == null || list.size() == 0) {
            return;
        }
        StringBuilder users = new StringBuilder();
        for (EaseUser user : list) {
            // Each user becomes its JSON followed by ';', so two users give "{...};{...};".
            users.append(JsonUtil.getInstance().toJson(user)).append(";");
        }
        put("login_info_list", users.toString());
    }

    public List<EaseUser> getLoginUserList() {
        String userInfos = getString("login_info_list", null);
        List<EaseUser> users = new ArrayList<>();
        try {
            if (userInfos != null) {
                // split drops the trailing empty string left by the final ';', so no empty entry
                // is parsed.
                String[] aUserInfos = userInfos.split(";");
                if (aUserInfos.length > 0) {
                    for (String userInfo : aUserInfos) {
                        EaseUser user = JsonUtil.getInstance().fromJson(userInfo, EaseUser.class);
                        users.add(user);
                    }
                }
            }
        } catch (Exception e) {
            // If an entry fails to parse, the exception is printed and the users parsed before it
            // are returned; a missing key yields an empty list.
            e.printStackTrace();
        }
        return users;
    }

    /**
     * 设置消息通知
     *
     * @param paramBoolean true-打开notification; false-关闭notification
     */
    public void setNotificationEnabled(boolean paramBoolean) {
        put("shared_key_setting_notification", paramBoolean);
    }

    /**
     * 判断是否需要消息通知
     *
     * @return boolean
     */
    public boolean isNotificationEnabled() {
        // Defaults to true, so notifications stay on until turned off.
        return getBoolean("shared_key_setting_notification", true);
    }

    /**
     * 设置声音提示
     *
     * @param paramBoolean true-打开sound; false-关闭sound
     */
    public void setSound(boolean paramBoolean) {
        put("shared_key_setting_sound", paramBoolean);
    }

    /**
     * 是否设置声音提示
     *
     * @return boolean
     */
    public boolean isSound() {
        return getBoolean("shared_key_setting_sound", true);
    }

    /**
     * 设置震动
     *
     * @param paramBoolean true-打开vibrate; false-关闭vibrate
     */
    public void setVibrate(boolean paramBoolean) {
        put("shared_key_setting_vibrate", paramBoolean);
    }

    /**
     * 是否设置震动 提示
     *
     * @return boolean
     */
    public boolean isVibrate() {
        return getBoolean("shared_key_setting_vibrate", true);
    }

    /**
     * 设置扬声器
     *
     * @param paramBoolean true-打开speaker; false-关闭speaker
     */
    public void setSpeaker(boolean paramBoolean) {
        put("shared_key_setting_speaker", paramBoolean);
    }

    /**
     * 判断是否设置扬声器
     *
     * @return boolean
     */
    public boolean isSpeaker() {
        // Defaults to true, so the speaker is on until turned off.
        return getBoolean("shared_key_setting_speaker", true);
    }

    /**
     * 设置是否自适应视频尺寸编码
     *
     * @param paramBoolean true-打开; false-关闭
     */
    public void setAdaptiveVideoEncode(boolean paramBoolean) {
        put("shared_key_setting_adaptive_video_encode", paramBoolean);
    }

    /**
     * 是否自适应视频尺寸编码
     *
     * @return boolean
     */
    public boolean isAdaptiveVideoEncode() {
        // Unlike most switches here, this one defaults to false.
        return getBoolean("shared_key_setting_adaptive_video_encode", false);
    }

    /**
     * 设置群聊是否自动加入(默认true)
     *
     * @param paramBoolean true-自动接收加群邀请; false-接收加群邀请时需要同意
     */
    public void setAutoAcceptGroupInvitation(boolean paramBoolean) {
        put("shared_key_setting_auto_accept_group_invitation", paramBoolean);
    }

    /**
     * 是否自动加入群聊(默认true)
     *
     * @return boolean
     */
    public boolean isAutoAcceptGroupInvitation() {
        return getBoolean("shared_key_setting_auto_accept_group_invitation", true);
    }

    /**
     * 设置推送通话是否开启(默认true)
     *
     * @param paramBoolean true-开启推送通话; false-关闭推送通话
     */
    public void setOfflinePushCall(boolean paramBoolean) {
        put("shared_key_setting_offline_push_call", paramBoolean);
    }

    /**
     * 是否开启推送通话(默认true)
     *
     * @return boolean
     */
    public boolean isOfflinePushCall() {
        return getBoolean("shared_key_setting_offline_push_call", true);
    }

    /**
     * 设置删除群后聊天记录
     *
     * @param paramBoolean true-自动删除聊天记录; false-不删除聊天记录
     */
    public void setDeleteMessagesWhenExitGroup(boolean paramBoolean) {
        put("shared_key_setting_delete_messages_when_exit_group", paramBoolean);
    }

    /**
     * 是否删除群聊聊天记录(默认true)
     *
     * @return boolean
     */
    public boolean isDeleteMessagesWhenExitGroup() {
        return getBoolean("shared_key_setting_delete_messages_when_exit_group", true);
    }

    /**
     * 设置摇一摇开门
     *
     * @param bool true-开启; false-关闭摇一摇开门
     */
    public void setShakeOpenDoor(boolean bool) {
        put("SHARED_KEY_SETTING_SHAKE_OPEN_DOOR", bool);
    }

    /**
     * 是否开启摇一摇开门
     *
     * @return boolean
     */
    public boolean isShakeOpenDoor() {
        // Off unless explicitly enabled.
        return getBoolean("SHARED_KEY_SETTING_SHAKE_OPEN_DOOR", false);
    }

    /**
     * 摇一摇感应范围(默认15)
     *
     * @param sensibility 灵敏度的值
     */
    public void setShakeSensibility(int sensibility) {
        put("SHARED_KEY_SETTING_SHAKE_SENSIBILITY", sensibility);
    }

    /**
     * 获取摇一摇灵敏度，默认15
     *
     * @return 灵敏度
     */
    public int getShakeSensibility() {
        return getInt("SHARED_KEY_SETTING_SHAKE_SENSIBILITY", 15);
    }

    /**
     * 设置聊天背景
     *
     * @param id       会话id
     * @param filePath 背景图路径
     */
    public void setChatBackground(String id, String filePath) {
        // Key is the prefix, the stored current username and id concatenated, e.g. u1 and c9 give
        // SHARED_KEY_SETTING_CHAT_BGu1c9, so a background belongs to one user and one
        // conversation.
        put("SHARED_KEY_SETTING_CHAT_BG" + getCurrentUsername() + id, filePath);
    }

    /**
     * 获取聊天背景
     *
     * @return String
     */
    public String getChatBackground(String id) {
        // Finds the value only while the same username is stored as when it was set; otherwise the
        // key differs.
        return getString("SHARED_KEY_SETTING_CHAT_BG" + getCurrentUsername() + id);
    }
}
