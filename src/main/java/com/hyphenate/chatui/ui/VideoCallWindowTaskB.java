package com.hyphenate.chatui.ui;

/**
 * Runnable that calls showSendFailed on outer, which it holds until dropped.
 */
final class VideoCallWindowTaskB implements Runnable {

    private final VideoCallActivity$1 outer;

    private VideoCallWindowTaskB(VideoCallActivity$1 outer) {
        this.outer = outer;
    }

    public static Runnable create(VideoCallActivity$1 outer) {
        return new VideoCallWindowTaskB(outer);
    }

    @Override
    public void run() {
        outer.showSendFailed();
    }
}
