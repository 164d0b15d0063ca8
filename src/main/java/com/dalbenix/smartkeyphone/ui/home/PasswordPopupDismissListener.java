package com.dalbenix.smartkeyphone.ui.home;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Keeps the LayoutParams given at creation. On any dismiss it passes that same object to
 * restoreAlphaAndCancelCountdown, so later edits to it are visible there.
 */
final class PasswordPopupDismissListener implements PopupWindow.OnDismissListener {
    private final KeyFragment keyFragment;
    private final WindowManager.LayoutParams layoutParams;

    private PasswordPopupDismissListener(KeyFragment keyFragment, WindowManager.LayoutParams layoutParams) {
        this.keyFragment = keyFragment;
        this.layoutParams = layoutParams;
    }
    @Override 
    public void onDismiss() {
        this.keyFragment.restoreAlphaAndCancelCountdown(this.layoutParams);
    }

    public static PopupWindow.OnDismissListener create(KeyFragment keyFragment, WindowManager.LayoutParams layoutParams) {
        return new PasswordPopupDismissListener(keyFragment, layoutParams);
    }
}
