/*
 * Single shared, stateless click listener that routes each click to the static
 * ConversationFragment.onNonGateClick with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class NonGateClickListener implements View.OnClickListener {

    private static final NonGateClickListener instance = new NonGateClickListener();

    private NonGateClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        ConversationFragment.onNonGateClick(view);
    }
}
