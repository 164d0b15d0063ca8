package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Click listener holding the follow state and user captured when the row was bound.
 */
final class FollowClickListener2 implements View.OnClickListener {
    private final UserFollowAdapter owner;
    private final boolean follow;
    private final EaseUser entity;

    private FollowClickListener2(UserFollowAdapter owner, boolean follow, EaseUser entity) {
        this.owner = owner;
        this.follow = follow;
        this.entity = entity;
    }

    public static View.OnClickListener create(UserFollowAdapter owner, boolean follow, EaseUser entity) {
        return new FollowClickListener2(owner, follow, entity);
    }

    @Override
    public void onClick(View view) {
        owner.onFollowClicked(follow, entity, view);
    }
}
