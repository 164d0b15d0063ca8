package com.dalbenix.smartkeyphone.adapter;

import android.view.View;
import android.widget.ImageView;

import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.TopicByUser;

/**
 * Click handler for a topic row that forwards the topic, its avatar view and its holder to
 * NeighborTopicAdapter.toggleLike. All values are captured when the row is bound.
 */
final class TopicUserClickListener implements View.OnClickListener {
  private final NeighborTopicAdapter owner;
  private final TopicByUser user;
  private final ImageView avatar;
  private final ViewHolderFactory holder;

  private TopicUserClickListener(NeighborTopicAdapter owner, TopicByUser user, ImageView avatar,
                                 ViewHolderFactory holder) {
    this.owner = owner;
    this.user = user;
    this.avatar = avatar;
    this.holder = holder;
  }

  /**
   * Factory that keeps the constructor private, so listeners are only built through this method.
   */
  public static View.OnClickListener create(NeighborTopicAdapter owner, TopicByUser user,
                                            ImageView avatar, ViewHolderFactory holder) {
    return new TopicUserClickListener(owner, user, avatar, holder);
  }

  @Override public void onClick(View view) {
    owner.toggleLike(user, avatar, holder, view);
  }
}
