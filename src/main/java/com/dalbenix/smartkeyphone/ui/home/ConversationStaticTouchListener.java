/*
 * Stateless touch listener kept as one shared instance that defers every touch to the static
 * ConversationFragment.consumeTouch.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.MotionEvent;
import android.view.View;

final class ConversationStaticTouchListener implements View.OnTouchListener {

    private static final ConversationStaticTouchListener instance = new ConversationStaticTouchListener();

    private ConversationStaticTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The returned boolean tells Android whether the touch was consumed.
        return ConversationFragment.consumeTouch(view, event);
    }
}
