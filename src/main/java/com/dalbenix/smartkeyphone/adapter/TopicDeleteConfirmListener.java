/*
 * Positive-button handler of the post-delete dialog; it calls MyTopicAdapter.deleteTopic with the
 * stored post and position, which sends the delete request by news id and removes the row at that
 * position.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TopicByUser;

final class TopicDeleteConfirmListener implements View.OnClickListener {
    private final int position;
    private final MyTopicAdapter owner;
    private final TopicByUser user;

    private TopicDeleteConfirmListener(MyTopicAdapter owner, TopicByUser user, int position) {
        this.owner = owner;
        this.user = user;
        this.position = position;
    }

    public static View.OnClickListener create(MyTopicAdapter owner, TopicByUser user, int position) {
        return new TopicDeleteConfirmListener(owner, user, position);
    }

    @Override
    public void onClick(View view) {
        owner.deleteTopic(user, position, view);
    }
}
