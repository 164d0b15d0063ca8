/*
 * Click handler for a post's delete control; it keeps the post and its bind-time position and asks
 * MyTopicAdapter.showDeleteDialog to confirm, so this click alone deletes nothing and only hands
 * the same pair to the confirm listener.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TopicByUser;

final class TopicDeleteClickListener implements View.OnClickListener {
    private final int position;
    private final MyTopicAdapter owner;
    private final TopicByUser user;

    private TopicDeleteClickListener(MyTopicAdapter owner, TopicByUser user, int position) {
        this.owner = owner;
        this.user = user;
        this.position = position;
    }

    public static View.OnClickListener create(MyTopicAdapter owner, TopicByUser user, int position) {
        return new TopicDeleteClickListener(owner, user, position);
    }

    @Override
    public void onClick(View view) {
        owner.showDeleteDialog(user, position, view);
    }
}
