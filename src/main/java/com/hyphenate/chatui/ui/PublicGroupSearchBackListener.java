/*
 * Forwards clicks to PublicGroupSearchFragment.onBackClick, so the view it is set on acts as a
 * back control. Each create call gives a new listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class PublicGroupSearchBackListener implements View.OnClickListener {
    private final PublicGroupSearchFragment fragment;

    private PublicGroupSearchBackListener(PublicGroupSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PublicGroupSearchFragment fragment) {
        return new PublicGroupSearchBackListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
