/*
 * Remembers the LayoutParams that showGuide dimmed and hands that same object to dismissGuide on
 * any dismiss, which restores full opacity and records that the conversation guide has been seen.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class ConversationGuideDismissListener implements PopupWindow.OnDismissListener {

    private final ConversationFragment fragment;
    private final WindowManager.LayoutParams params;

    private ConversationGuideDismissListener(ConversationFragment fragment, WindowManager.LayoutParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    public static PopupWindow.OnDismissListener create(ConversationFragment fragment, WindowManager.LayoutParams params) {
        return new ConversationGuideDismissListener(fragment, params);
    }

    @Override
    public void onDismiss() {
        fragment.dismissGuide(params);
    }
}
