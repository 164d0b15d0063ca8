/*
 * Click handler for the follow button of one search result row. It stores the user and whether
 * that user was already followed when the row was bound, and passes both, with the clicked view,
 * to UserAdapter.onFollowClick.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.hyphenate.easeui.domain.EaseUser;

final class FollowClickListener implements View.OnClickListener {
    private final UserAdapter adapter;

    /**
     * Captured when the row is bound, so a click uses the value from the last convert call, not
     * any later change to the user object.
     */
    private final boolean isFollowed;

    private final EaseUser user;

    private FollowClickListener(UserAdapter adapter, boolean isFollowed, EaseUser user) {
        this.adapter = adapter;
        this.isFollowed = isFollowed;
        this.user = user;
    }

    public static View.OnClickListener create(UserAdapter adapter, boolean isFollowed, EaseUser user) {
        return new FollowClickListener(adapter, isFollowed, user);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onFollowClick(this.isFollowed, this.user, v);
    }
}
