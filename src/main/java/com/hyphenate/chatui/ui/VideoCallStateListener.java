/*
 * Call state listener that hands every state change and its error, unfiltered, to
 * VideoCallActivity.onCallStateChanged2.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

final class VideoCallStateListener implements EMCallStateChangeListener {

    private final VideoCallActivity activity;

    private VideoCallStateListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static EMCallStateChangeListener create(VideoCallActivity activity) {
        return new VideoCallStateListener(activity);
    }

    @Override
    public void onCallStateChanged(EMCallStateChangeListener.CallState callState,
            EMCallStateChangeListener.CallError error) {
        // Nothing is checked or changed here, so any filtering by state or error belongs in
        // onCallStateChanged2.
        activity.onCallStateChanged2(callState, error);
    }
}
