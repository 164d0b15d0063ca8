/*
 * Forwards the search button's clicks to PublicGroupSearchFragment.onSearchClick. Each create call
 * returns a fresh listener bound to the given fragment.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class PublicGroupSearchButtonListener implements View.OnClickListener {
    private final PublicGroupSearchFragment fragment;

    private PublicGroupSearchButtonListener(PublicGroupSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PublicGroupSearchFragment fragment) {
        return new PublicGroupSearchButtonListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onSearchClick(view);
    }
}
