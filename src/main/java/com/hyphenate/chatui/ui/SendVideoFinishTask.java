/*
 * Runnable that calls loadVideos on the stored SendVideoFragment each time it runs; nothing here
 * stops repeat runs, so running it twice loads twice.
 */
package com.hyphenate.chatui.ui;

final class SendVideoFinishTask implements Runnable {

    private final SendVideoFragment fragment;

    private SendVideoFinishTask(SendVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SendVideoFragment fragment) {
        return new SendVideoFinishTask(fragment);
    }

    @Override
    public void run() {
        fragment.loadVideos();
    }
}
