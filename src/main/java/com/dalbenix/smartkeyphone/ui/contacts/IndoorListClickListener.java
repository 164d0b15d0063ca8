/*
 * Routes a click on the view it is attached to into IndoorListFragment.onBackClick and passes the
 * clicked view through unchanged.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class IndoorListClickListener implements View.OnClickListener {

    private final IndoorListFragment fragment;

    private IndoorListClickListener(IndoorListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(IndoorListFragment fragment) {
        return new IndoorListClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
