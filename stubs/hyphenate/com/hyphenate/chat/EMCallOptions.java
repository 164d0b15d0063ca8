// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMCallOptions).
package com.hyphenate.chat;

public class EMCallOptions {
    boolean sendPushIfOffline;
    boolean fixedVideoResolution;

    public void setIsSendPushIfOffline(boolean value) {
        // Stored only; nothing here reads it.
        sendPushIfOffline = value;
    }

    public void enableFixedVideoResolution(boolean value) {
        fixedVideoResolution = value;
    }
}
