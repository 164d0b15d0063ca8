/*
 * Runs when its popup window closes, for any reason, and hands the LayoutParams captured at
 * creation to restoreWindowAlpha on the held KeyFragment.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class KeyFragmentWindowAlphaListener implements PopupWindow.OnDismissListener {
    private final KeyFragment keyFragment;
    /**
     * The same object passed in, not a copy, so edits made to it after creation show up at dismiss
     * time.
     */
    private final WindowManager.LayoutParams layoutParams;

    private KeyFragmentWindowAlphaListener(KeyFragment keyFragment, WindowManager.LayoutParams layoutParams) {
        this.keyFragment = keyFragment;
        this.layoutParams = layoutParams;
    }
    @Override
    public void onDismiss() {
        this.keyFragment.restoreWindowAlpha(this.layoutParams);
    }

    public static PopupWindow.OnDismissListener create(KeyFragment keyFragment, WindowManager.LayoutParams layoutParams) {
        return new KeyFragmentWindowAlphaListener(keyFragment, layoutParams);
    }
}
