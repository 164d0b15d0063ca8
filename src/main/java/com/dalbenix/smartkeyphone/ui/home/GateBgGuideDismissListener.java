package com.dalbenix.smartkeyphone.ui.home;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Keeps the LayoutParams given at creation. When the popup closes, for whatever reason, it hands
 * that same object to restoreAlpha.
 */
final class GateBgGuideDismissListener implements PopupWindow.OnDismissListener {
    private final KeyFragment keyFragment;
    private final WindowManager.LayoutParams layoutParams;

    private GateBgGuideDismissListener(KeyFragment keyFragment, WindowManager.LayoutParams layoutParams) {
        this.keyFragment = keyFragment;
        this.layoutParams = layoutParams;
    }
    @Override 
    public void onDismiss() {
        this.keyFragment.restoreAlpha(this.layoutParams);
    }

    public static PopupWindow.OnDismissListener create(KeyFragment keyFragment, WindowManager.LayoutParams layoutParams) {
        return new GateBgGuideDismissListener(keyFragment, layoutParams);
    }
}
