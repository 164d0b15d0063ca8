/*
 * Touch listener bound to one ConversationFragment; each touch on the view it is attached to goes
 * to that fragment's onListTouch.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.MotionEvent;
import android.view.View;

final class ConversationTouchListener implements View.OnTouchListener {

    private final ConversationFragment fragment;

    private ConversationTouchListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(ConversationFragment fragment) {
        return new ConversationTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true marks the event as consumed for this view.
        return fragment.onListTouch(view, event);
    }
}
