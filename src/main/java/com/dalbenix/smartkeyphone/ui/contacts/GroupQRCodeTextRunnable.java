/*
 * Defers GroupQRCodeFragment.generateQRCode for a text fixed at creation, so whichever thread or
 * queue later executes run generates from exactly that string.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class GroupQRCodeTextRunnable implements Runnable {

    private final GroupQRCodeFragment fragment;
    private final String text;

    private GroupQRCodeTextRunnable(GroupQRCodeFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static Runnable create(GroupQRCodeFragment fragment, String text) {
        return new GroupQRCodeTextRunnable(fragment, text);
    }

    @Override
    public void run() {
        fragment.generateQRCode(text);
    }
}
