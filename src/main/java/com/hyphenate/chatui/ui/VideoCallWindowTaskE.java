/*
 * Runnable that calls onUnsupported on the ActionCallback given to create each time it runs; the
 * ActionCallback must be non-null by then.
 */
package com.hyphenate.chatui.ui;

final class VideoCallWindowTaskE implements Runnable {

    private final com.dalbenix.smartkeyphone.ui2.ActionCallback outer;

    private VideoCallWindowTaskE(com.dalbenix.smartkeyphone.ui2.ActionCallback outer) {
        this.outer = outer;
    }

    public static Runnable create(com.dalbenix.smartkeyphone.ui2.ActionCallback outer) {
        return new VideoCallWindowTaskE(outer);
    }

    @Override
    public void run() {
        outer.onUnsupported();
    }
}
