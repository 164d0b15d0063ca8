/*
 * Runnable that calls onConfirm on the ActionCallback given to create each time it runs; the
 * ActionCallback must be non-null by then.
 */
package com.hyphenate.chatui.ui;

final class VideoCallWindowTaskC implements Runnable {

    private final com.dalbenix.smartkeyphone.ui2.ActionCallback outer;

    private VideoCallWindowTaskC(com.dalbenix.smartkeyphone.ui2.ActionCallback outer) {
        this.outer = outer;
    }

    public static Runnable create(com.dalbenix.smartkeyphone.ui2.ActionCallback outer) {
        return new VideoCallWindowTaskC(outer);
    }

    @Override
    public void run() {
        outer.onConfirm();
    }
}
