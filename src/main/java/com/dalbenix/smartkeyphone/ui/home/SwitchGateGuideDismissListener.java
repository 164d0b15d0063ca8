/*
 * Runs when its popup window closes, for any reason, and passes the LayoutParams captured at
 * creation to restoreAlphaAndSaveGuide on the held KeyFragment.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class SwitchGateGuideDismissListener implements PopupWindow.OnDismissListener {
    private final KeyFragment keyFragment;
    /**
     * Kept by reference, not copied, so any change made to it after creation is what
     * restoreAlphaAndSaveGuide receives.
     */
    private final WindowManager.LayoutParams layoutParams;

    private SwitchGateGuideDismissListener(KeyFragment keyFragment, WindowManager.LayoutParams layoutParams) {
        this.keyFragment = keyFragment;
        this.layoutParams = layoutParams;
    }
    @Override 
    public void onDismiss() {
        this.keyFragment.restoreAlphaAndSaveGuide(this.layoutParams);
    }

    public static PopupWindow.OnDismissListener create(KeyFragment keyFragment, WindowManager.LayoutParams layoutParams) {
        return new SwitchGateGuideDismissListener(keyFragment, layoutParams);
    }
}
