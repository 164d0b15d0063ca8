/*
 * Click listener for a topic row's comment count. It keeps the adapter and the topic bound to that
 * row, and on click hands both, plus the clicked view, to NeighborTopicAdapter.openTopic.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TopicByUser;


final class CommentClickListener
        implements View.OnClickListener {

    private final NeighborTopicAdapter owner;
    private final TopicByUser topic;

    private CommentClickListener(NeighborTopicAdapter topicAdapter, TopicByUser user) {
        owner = topicAdapter;
        topic = user;
    }

    public static View.OnClickListener create(NeighborTopicAdapter topicAdapter, TopicByUser user) {
        return new CommentClickListener(topicAdapter, user);
    }

    @Override
    public void onClick(View view) {
        owner.openTopic(topic, view);
    }
}
