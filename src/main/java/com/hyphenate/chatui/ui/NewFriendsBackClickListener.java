/*
 * Forwards clicks to NewFriendsMsgFragment.onBackClick, so the view it is set on acts as a back
 * control. Each create call gives a new listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class NewFriendsBackClickListener implements View.OnClickListener {
    private final NewFriendsMsgFragment fragment;

    private NewFriendsBackClickListener(NewFriendsMsgFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NewFriendsMsgFragment fragment) {
        return new NewFriendsBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
