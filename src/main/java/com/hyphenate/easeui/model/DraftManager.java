/*
 * Stores one unsent draft string per conversation id in a private shared-preferences file, reached
 * through a lazily created singleton.
 */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.easeui.controller.EaseUI;

/**
 * 会话草稿：按会话 id 保存未发出的输入
 */
public class DraftManager {

    private static DraftManager instance;

    public static synchronized DraftManager getInstance() {
        if (instance == null) {
            instance = new DraftManager();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        // Looked up on every call rather than cached, and needs EaseUI.init first, since the
        // context is null before it.
        return EaseUI.getInstance().getContext().getSharedPreferences("ease_draft", Context.MODE_PRIVATE);
    }

    public String getDraft(String conversationId) {
        // Null when no draft was saved.
        return preferences().getString(conversationId, null);
    }

    public void saveDraft(String conversationId, String draft) {
        preferences().edit().putString(conversationId, draft).apply();
    }

    public void removeDraft(String conversationId) {
        preferences().edit().remove(conversationId).apply();
    }
}
