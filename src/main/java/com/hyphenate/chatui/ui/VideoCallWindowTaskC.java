package com.hyphenate.chatui.ui;

/**
 * Runnable that calls showOpenSuccess on outer, which it holds until dropped.
 */
final class VideoCallWindowTaskC implements Runnable {

    private final VideoCallActivity$1 outer;

    private VideoCallWindowTaskC(VideoCallActivity$1 outer) {
        this.outer = outer;
    }

    public static Runnable create(VideoCallActivity$1 outer) {
        return new VideoCallWindowTaskC(outer);
    }

    @Override
    public void run() {
        outer.showOpenSuccess();
    }
}
