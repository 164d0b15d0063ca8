/*
 * Carries a bitmap captured at creation into a later call to GroupQRCodeFragment.showQRCode when
 * run executes; the same Bitmap object is passed, not a copy.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.graphics.Bitmap;

final class GroupQRCodeBitmapRunnable implements Runnable {

    private final GroupQRCodeFragment fragment;
    private final Bitmap bitmap;

    private GroupQRCodeBitmapRunnable(GroupQRCodeFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    public static Runnable create(GroupQRCodeFragment fragment, Bitmap bitmap) {
        return new GroupQRCodeBitmapRunnable(fragment, bitmap);
    }

    @Override
    public void run() {
        fragment.showQRCode(bitmap);
    }
}
