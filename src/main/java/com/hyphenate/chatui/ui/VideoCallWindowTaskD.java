package com.hyphenate.chatui.ui;

/**
 * Runnable that calls showOpenFailed on outer, which it holds until dropped.
 */
final class VideoCallWindowTaskD implements Runnable {

    private final VideoCallActivity$1 outer;

    private VideoCallWindowTaskD(VideoCallActivity$1 outer) {
        this.outer = outer;
    }

    public static Runnable create(VideoCallActivity$1 outer) {
        return new VideoCallWindowTaskD(outer);
    }

    @Override
    public void run() {
        outer.showOpenFailed();
    }
}
