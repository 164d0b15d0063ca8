/*
 * Forwards a follow-button click to UserFollowAdapter.onFollowClicked with the clicked view. The
 * follow flag and user are fixed when the listener is created, and the adapter decides what the
 * flag means.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Click listener holding the follow state and user captured when the row was bound.
 */
final class UserFollowClickListener implements View.OnClickListener {
    private final UserFollowAdapter owner;
    private final boolean follow;
    private final EaseUser entity;

    private UserFollowClickListener(UserFollowAdapter owner, boolean follow, EaseUser entity) {
        this.owner = owner;
        this.follow = follow;
        this.entity = entity;
    }

    /**
     * Since the constructor is private, this factory is the only way to build a listener.
     */
    public static View.OnClickListener create(UserFollowAdapter owner, boolean follow, EaseUser entity) {
        return new UserFollowClickListener(owner, follow, entity);
    }

    @Override
    public void onClick(View view) {
        owner.onFollowClicked(follow, entity, view);
    }
}
