/*
 * Forwards each click, with the clicked view, to the fragment's onVoiceCallClick; create returns
 * it typed as a plain OnClickListener so the class itself stays hidden.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ChatFragmentVoiceCallClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    private ChatFragmentVoiceCallClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ChatFragmentVoiceCallClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onVoiceCallClick(v);
    }
}
