package com.hyphenate.chatui.ui;

/**
 * Runnable that calls showOpening on outer, which it holds until dropped.
 */
final class VideoCallWindowTaskA implements Runnable {

    private final VideoCallActivity$1 outer;

    private VideoCallWindowTaskA(VideoCallActivity$1 outer) {
        this.outer = outer;
    }

    public static Runnable create(VideoCallActivity$1 outer) {
        return new VideoCallWindowTaskA(outer);
    }

    @Override
    public void run() {
        outer.showOpening();
    }
}
