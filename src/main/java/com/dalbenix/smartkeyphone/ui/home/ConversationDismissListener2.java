package com.dalbenix.smartkeyphone.ui.home;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class ConversationDismissListener2 implements PopupWindow.OnDismissListener {

    private final ConversationFragment fragment;
    private final WindowManager.LayoutParams params;

    private ConversationDismissListener2(ConversationFragment fragment, WindowManager.LayoutParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    public static PopupWindow.OnDismissListener create(ConversationFragment fragment, WindowManager.LayoutParams params) {
        return new ConversationDismissListener2(fragment, params);
    }

    @Override
    public void onDismiss() {
        fragment.dismissGuide(params);
    }
}
