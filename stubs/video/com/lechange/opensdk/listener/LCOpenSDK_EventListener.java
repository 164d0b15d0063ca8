// Stand-in for the Lechange Open SDK's com.lechange.opensdk.listener.LCOpenSDK_EventListener: play events.
package com.lechange.opensdk.listener;

public class LCOpenSDK_EventListener {
    public void onPlayBegan(int winID) {
    }

    /** code "1" with resultSource 99: the stream could not be opened. */
    public void onPlayerResult(int winID, String code, int resultSource) {
    }

    public void onStreamCallback(int winID, byte[] data, int length) {
    }

    /** time: seconds since the epoch of the picture being shown. */
    public void onPlayerTime(int winID, long time) {
    }
}
