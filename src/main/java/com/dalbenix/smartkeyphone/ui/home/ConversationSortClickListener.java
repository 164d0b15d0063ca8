/*
 * Stateless click listener kept as one shared, eagerly created instance; every click goes to the
 * static ConversationFragment.onSortClick with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class ConversationSortClickListener implements View.OnClickListener {

    private static final ConversationSortClickListener instance = new ConversationSortClickListener();

    private ConversationSortClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        ConversationFragment.onSortClick(view);
    }
}
