/*
 * One shared, stateless click listener that passes each click's view to MonitorChannelAdapter's
 * static handleViewClick, so the same instance can be set on any number of views.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    private static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        MonitorChannelAdapter.handleViewClick(view);
    }
}
