/*
 * Single shared click listener with no state that routes every click to the static
 * ConversationFragment.onGateClick, passing the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class GateClickListener implements View.OnClickListener {

    private static final GateClickListener instance = new GateClickListener();

    private GateClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        ConversationFragment.onGateClick(view);
    }
}
