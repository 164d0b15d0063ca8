/*
 * Shared singleton that tracks the @ mentions typed into the message being written and checks
 * incoming messages for mentions of the current user. Pending state is an ordered list of user
 * names plus an @-all marker, both guarded by the instance lock. takeAtList hands the names out as
 * a JSON array and clears both. Because there is one instance, this state is shared by all
 * conversations.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊 @ 消息：记录输入时 @ 的成员或 @ 所有人，发送时写入 em_at_list 属性，收到时判断是否 @ 了我
 */
public class EaseAtMessageHelper {

    private static EaseAtMessageHelper instance;

    private final List<String> toAtUserList = new ArrayList<>();
    private String atAllGroupId;

    public static synchronized EaseAtMessageHelper getInstance() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    /**
     * @ 一个成员
     */
    public synchronized void addAtUser(String username) {
        // Duplicates are skipped, so each name appears once, in insertion order.
        if (!toAtUserList.contains(username)) {
            toAtUserList.add(username);
        }
    }

    /**
     * @ 群里所有人
     */
    public synchronized void addAtAll(String groupId) {
        atAllGroupId = groupId;
    }

    /**
     * 刚输入了 @，该选择要 @ 的成员
     */
    public boolean isAtInput(String text) {
        // For example, "hi @" gives true and "hi @a" gives false.
        return text != null && text.endsWith("@");
    }

    public synchronized boolean hasAtUsers() {
        return !toAtUserList.isEmpty();
    }

    public synchronized boolean isAtAll() {
        return atAllGroupId != null;
    }

    /**
     * 文本是否含 "@所有人"
     */
    public boolean containsAtAll(String content) {
        String atAll = "@" + EaseUI.getInstance().getContext().getString(com.hyphenate.easeui.R.string.all_members);
        return content != null && content.contains(atAll);
    }

    public synchronized List<String> getAtUsers() {
        return new ArrayList<>(toAtUserList);
    }

    /**
     * 取出待发送的 @ 成员（JSON 数组），取出后清空
     */
    public synchronized String takeAtList() {
        // An empty list yields "[]"; the @-all marker is cleared too, although it is not written
        // into the result.
        String atList = new JSONArray(toAtUserList).toString();
        toAtUserList.clear();
        atAllGroupId = null;
        return atList;
    }

    public synchronized void cleanAtUsers() {
        toAtUserList.clear();
    }

    public synchronized void cleanAtAll() {
        atAllGroupId = null;
    }

    /**
     * 收到的消息是否 @ 了我（或 @ 所有人）
     */
    public boolean isAtMeMsg(EMMessage message) {
        String atList = message.getStringAttribute("em_at_list", null);
        if (atList == null) {
            return false;
        }
        // The literal ALL marks a message for everyone; any other value is parsed as a JSON array
        // of names and compared with the current user.
        if ("ALL".equals(atList)) {
            return true;
        }
        String me = EMClient.getInstance().getCurrentUser();
        try {
            JSONArray users = new JSONArray(atList);
            for (int i = 0; i < users.length(); i++) {
                if (users.getString(i).equals(me)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON counts as not mentioning the current user.
            return false;
        }
        return false;
    }
}
