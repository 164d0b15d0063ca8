package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

/**
 * Keeps no fragment. It holds the settings object given at creation and passes it, with the
 * clicked view, to the static KeyFragment.applySetting.
 */
final class ChatMenuClickListener implements View.OnClickListener {
    private final com.hyphenate.chatui.b.b appSettings;

    private ChatMenuClickListener(com.hyphenate.chatui.b.b appSettings) {
        this.appSettings = appSettings;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        KeyFragment.applySetting(this.appSettings, view);
    }

    public static View.OnClickListener create(com.hyphenate.chatui.b.b appSettings) {
        return new ChatMenuClickListener(appSettings);
    }
}
