/*
 * Wraps another EaseVoiceRecorderCallback so it can be handed on as a separate object. Instances
 * come only from create, since the constructor is private, and each one keeps a single target for
 * its whole life.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

/**
 * Hands each finished voice recording, with its path and length unchanged, to
 * outer.onVoiceRecordComplete.
 */
final class BaseChatRecorderListener implements EaseVoiceRecorderView.EaseVoiceRecorderCallback {

    private final EaseVoiceRecorderView.EaseVoiceRecorderCallback outer;

    private BaseChatRecorderListener(EaseVoiceRecorderView.EaseVoiceRecorderCallback outer) {
        this.outer = outer;
    }

    public static EaseVoiceRecorderView.EaseVoiceRecorderCallback create(EaseVoiceRecorderView.EaseVoiceRecorderCallback outer) {
        return new BaseChatRecorderListener(outer);
    }

    @Override
    public void onVoiceRecordComplete(String filePath, int length) {
        // outer must not be null, or this call throws a NullPointerException when a recording
        // completes.
        outer.onVoiceRecordComplete(filePath, length);
    }
}
