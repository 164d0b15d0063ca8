/*
 * Builds the chat input bar. It holds the primary row (text box, voice toggle, emoji, more, send)
 * and a collapsible container below it holding either the extend menu or the emoji panel. init
 * wires every button once, and user actions go to a ChatInputMenuListener that may be set before
 * or after init. The voice toggle swaps the text box for the press-to-speak button. toggleMenu
 * decides which panel, if any, the container shows.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

/**
 * 聊天输入菜单：主栏（文字、语音、表情、更多、发送）加下方的更多菜单和表情面板
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EaseChatPrimaryMenu primaryMenu;
    private final View extendMenuContainer;
    private final EaseChatExtendMenu extendMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private final View pressToSpeakButton;
    private ChatInputMenuListener listener;
    private boolean inited;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this layout, so every later findViewById call, including ids that live in
        // the primary menu, searches the whole inflated tree.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenu = (EaseChatPrimaryMenu) findViewById(R.id.primary_menu);
        extendMenuContainer = findViewById(R.id.extend_menu_container);
        extendMenu = (EaseChatExtendMenu) findViewById(R.id.extend_menu);
        emojiconMenu = (EaseEmojiconMenu) findViewById(R.id.emojicon_menu);
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
    }

    /**
     * 接上按键：发送、语音、表情、更多
     */
    public void init() {
        // Guards against wiring twice, which would add a second text watcher and send each change
        // to the listener twice.
        if (inited) {
            return;
        }
        inited = true;
        final EditText editText = primaryMenu.getEditText();
        final View sendButton = findViewById(R.id.btn_send);
        final View voiceButton = findViewById(R.id.btn_set_mode_voice);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is shown only while the box has text. Whitespace still counts
                // here; it is checked again on click.
                sendButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendButton.setOnClickListener(v -> {
            String content = editText.getText().toString();
            // The trim is only used for the emptiness test, and the untrimmed text is sent. The
            // box is cleared before the callback. With no listener, nothing is sent and the text
            // stays.
            if (!content.trim().isEmpty() && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        voiceButton.setOnClickListener(v -> {
            // Toggling is based on the current visibility of the press-to-speak button. Either way
            // the open panel is closed.
            boolean toVoice = pressToSpeakButton.getVisibility() != VISIBLE;
            pressToSpeakButton.setVisibility(toVoice ? VISIBLE : GONE);
            editText.setVisibility(toVoice ? GONE : VISIBLE);
            hideExtendMenuContainer();
        });
        // Returns false when no listener is set, so the touch is not consumed.
        pressToSpeakButton.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
        findViewById(R.id.btn_emoticons).setOnClickListener(v -> toggleMenu(true));
        findViewById(R.id.btn_more).setOnClickListener(v -> toggleMenu(false));
        // Emoji panel picks go straight to the listener as big expressions.
        emojiconMenu.setEmojiconMenuListener(emojicon -> {
            if (listener != null) {
                listener.onBigExpressionClicked(emojicon);
            }
        });
    }

    private void toggleMenu(boolean emojicons) {
        // Example: container hidden, emoji tapped: showing is false, so the container opens with
        // the emoji panel. Emoji tapped again: showing is true, so it closes. More tapped while
        // emoji is open: showing is false, so the container stays open and switches to the extend
        // menu.
        boolean showing = extendMenuContainer.getVisibility() == VISIBLE
                && (emojicons ? emojiconMenu : extendMenu).getVisibility() == VISIBLE;
        extendMenuContainer.setVisibility(showing ? GONE : VISIBLE);
        emojiconMenu.setVisibility(emojicons ? VISIBLE : GONE);
        extendMenu.setVisibility(emojicons ? GONE : VISIBLE);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public View getEmojiconMenu() {
        return emojiconMenu;
    }

    public void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(GONE);
    }

    /**
     * 在光标处插入文字（@ 成员）
     */
    public void insertText(String text) {
        EditText editText = primaryMenu.getEditText();
        // Inserts at the start of the selection, so any selected text is kept and the new text
        // goes before it.
        editText.getText().insert(editText.getSelectionStart(), text);
    }

    /**
     * 返回键：菜单展开时收起它并返回 true（已处理），否则返回 false
     */
    public boolean onBackPressed() {
        // Any open panel, emoji or extend, counts as expanded.
        if (extendMenuContainer.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return true;
        }
        return false;
    }

    public interface ChatInputMenuListener {
        void onTextChanged(String text);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        void onSendMessage(String content);
    }
}
