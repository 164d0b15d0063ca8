/*
 * Inflates the primary chat input row and exposes its text box. The other buttons in the row are
 * looked up by id from the enclosing input menu.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baideshi.community.R;

/**
 * 聊天输入的主栏：语音切换、输入框、按住说话、表情、更多、发送
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    private final EditText editText;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this view, so the row's buttons become children of this layout.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
    }

    public EditText getEditText() {
        return editText;
    }
}
