package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.hyphenate.chatui.messaging.AppSettings;

/**
 * Keeps no fragment. It holds the settings object given at creation and switches shake-to-open
 * on in it.
 */
final class ChatMenuClickListener implements View.OnClickListener {
    private final AppSettings appSettings;

    private ChatMenuClickListener(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.appSettings.setShakeOpenDoor(true);
    }

    public static View.OnClickListener create(AppSettings appSettings) {
        return new ChatMenuClickListener(appSettings);
    }
}
