/*
 * Runnable that calls loadVideos on the stored SendVideoFragment each time it runs, the same call
 * that SendVideoFinishTask makes.
 */
package com.hyphenate.chatui.ui;

final class SendVideoStartTask implements Runnable {

    private final SendVideoFragment fragment;

    private SendVideoStartTask(SendVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SendVideoFragment fragment) {
        return new SendVideoStartTask(fragment);
    }

    @Override
    public void run() {
        fragment.loadVideos();
    }
}
