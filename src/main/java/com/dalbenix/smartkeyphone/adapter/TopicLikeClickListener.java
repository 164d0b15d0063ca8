package com.dalbenix.smartkeyphone.adapter;

import android.view.View;
import android.widget.ImageView;

import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.TopicByUser;

/**
 * Click handler for a topic row that forwards the topic, its like icon and its holder to
 * NeighborTopicAdapter.toggleLike. All values are captured when the row is bound.
 */
final class TopicLikeClickListener implements View.OnClickListener {
  private final NeighborTopicAdapter owner;
  private final TopicByUser topic;
  private final ImageView likeIcon;
  private final ViewHolderFactory holder;

  private TopicLikeClickListener(NeighborTopicAdapter owner, TopicByUser topic, ImageView likeIcon,
                                 ViewHolderFactory holder) {
    this.owner = owner;
    this.topic = topic;
    this.likeIcon = likeIcon;
    this.holder = holder;
  }

  /**
   * Factory that keeps the constructor private, so listeners are only built through this method.
   */
  public static View.OnClickListener create(NeighborTopicAdapter owner, TopicByUser topic,
                                            ImageView likeIcon, ViewHolderFactory holder) {
    return new TopicLikeClickListener(owner, topic, likeIcon, holder);
  }

  @Override public void onClick(View view) {
    owner.toggleLike(topic, likeIcon, holder, view);
  }
}
