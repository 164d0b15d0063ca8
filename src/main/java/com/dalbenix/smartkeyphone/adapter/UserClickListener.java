/*
 * Sends a click on a user view to the static NeighborTopicAdapter.openUserInfo, with the key and
 * user captured when the listener was created, so no adapter instance is held.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TopicByUser;

final class UserClickListener implements View.OnClickListener {
  private final String key;
  private final TopicByUser.UserBean user;

  private UserClickListener(String key, TopicByUser.UserBean user) {
    this.key = key;
    this.user = user;
  }

  public static View.OnClickListener create(String key, TopicByUser.UserBean user) {
    return new UserClickListener(key, user);
  }

  @Override public void onClick(View view) {
    NeighborTopicAdapter.openUserInfo(key, user, view);
  }
}
