package com.hyphenate.chatui.ui;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

/**
 * Hands each finished voice recording, with its path and length unchanged, to
 * outer.onRecordComplete.
 */
final class BaseChatRecorderListener implements EaseVoiceRecorderView.EaseVoiceRecorderCallback {

    private final BaseChatFragment$1 outer;

    private BaseChatRecorderListener(BaseChatFragment$1 outer) {
        this.outer = outer;
    }

    public static EaseVoiceRecorderView.EaseVoiceRecorderCallback create(BaseChatFragment$1 outer) {
        return new BaseChatRecorderListener(outer);
    }

    @Override
    public void onVoiceRecordComplete(String filePath, int length) {
        outer.onRecordComplete(filePath, length);
    }
}
