/*
 * Click listener that remembers one PopupWindow and passes it, together with the clicked view, to
 * the static ConversationFragment.onPopupClick.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;
import android.widget.PopupWindow;

final class PopupClickListener implements View.OnClickListener {

    /**
     * Fixed at creation, so each popup needs its own listener.
     */
    private final PopupWindow popup;

    private PopupClickListener(PopupWindow popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(PopupWindow popup) {
        return new PopupClickListener(popup);
    }

    @Override
    public void onClick(View view) {
        ConversationFragment.onPopupClick(popup, view);
    }
}
