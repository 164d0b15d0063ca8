/*
 * Stateless RxJava consumer kept as one shared instance. Each item is cast to
 * MyGroupMemberListByGroupId and passed to the static GroupMemberFragment.fillMemberIndex, so no
 * fragment reference is held.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.bean.MyGroupMemberListByGroupId;

import io.reactivex.functions.Consumer;

final class GroupMemberIndexConsumer implements Consumer {
  private static final GroupMemberIndexConsumer instance = new GroupMemberIndexConsumer();

  private GroupMemberIndexConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override public void accept(Object member) throws Exception {
    GroupMemberFragment.fillMemberIndex((MyGroupMemberListByGroupId) member);
  }
}
