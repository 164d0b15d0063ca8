package com.dalbenix.smartkeyphone.ui.home;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Keeps the LayoutParams given at creation. On dismiss it hands that same object, not a copy, to
 * restoreAlphaAndCancelTimers, so changes made after creation show there.
 */
final class OpenDoorPopupDismissListener implements PopupWindow.OnDismissListener {
    private final KeyFragment keyFragment;
    private final WindowManager.LayoutParams layoutParams;

    private OpenDoorPopupDismissListener(KeyFragment keyFragment, WindowManager.LayoutParams layoutParams) {
        this.keyFragment = keyFragment;
        this.layoutParams = layoutParams;
    }
    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.keyFragment.restoreAlphaAndCancelTimers(this.layoutParams);
    }

    public static PopupWindow.OnDismissListener create(KeyFragment keyFragment, WindowManager.LayoutParams layoutParams) {
        return new OpenDoorPopupDismissListener(keyFragment, layoutParams);
    }
}
