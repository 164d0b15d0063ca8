package com.hyphenate.chatui.ui;

/**
 * Runnable that calls showUnsupportedType on outer, which it holds until dropped.
 */
final class VideoCallWindowTaskE implements Runnable {

    private final VideoCallActivity$1 outer;

    private VideoCallWindowTaskE(VideoCallActivity$1 outer) {
        this.outer = outer;
    }

    public static Runnable create(VideoCallActivity$1 outer) {
        return new VideoCallWindowTaskE(outer);
    }

    @Override
    public void run() {
        outer.showUnsupportedType();
    }
}
