/*
 * Runnable that calls onStart on the ActionCallback given to create each time it runs; the
 * ActionCallback must be non-null by then.
 */
package com.hyphenate.chatui.ui;

final class VideoCallWindowTaskA implements Runnable {

    private final com.dalbenix.smartkeyphone.ui2.ActionCallback outer;

    private VideoCallWindowTaskA(com.dalbenix.smartkeyphone.ui2.ActionCallback outer) {
        this.outer = outer;
    }

    public static Runnable create(com.dalbenix.smartkeyphone.ui2.ActionCallback outer) {
        return new VideoCallWindowTaskA(outer);
    }

    @Override
    public void run() {
        outer.onStart();
    }
}
