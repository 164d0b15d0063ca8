// Stand-in for the Lechange Open SDK's com.lechange.opensdk.media.LCOpenSDK_Talk: talk only changes state.
package com.lechange.opensdk.media;

import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener;

public class LCOpenSDK_Talk {
    private static LCOpenSDK_TalkerListener listener;
    private static String talkingTo;

    public static void setListener(LCOpenSDK_TalkerListener talkerListener) {
        listener = talkerListener;
    }

    /** 0 when the talk starts, -1 without a token or device. */
    public static int playTalk(String token, String deviceId) {
        if (token == null || token.isEmpty() || deviceId == null) return -1;
        talkingTo = deviceId;
        return 0;
    }

    public static int stopTalk() {
        if (talkingTo == null) return -1;
        talkingTo = null;
        return 0;
    }
}
