/*
 * Click listener bound to one fragment and one group member. A click passes that member and the
 * clicked view to the fragment's transferOwner, so each row needs its own listener created with
 * its own member.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyGroupMemberListByGroupId;

final class GroupMemberItemClickListener implements View.OnClickListener {
  private final GroupMemberFragment fragment;

  private final MyGroupMemberListByGroupId member;

  private GroupMemberItemClickListener(GroupMemberFragment fragment, 
      MyGroupMemberListByGroupId member) {
    this.fragment = fragment;
    this.member = member;
  }

  public static View.OnClickListener create(GroupMemberFragment fragment,
      MyGroupMemberListByGroupId member) {
    return new GroupMemberItemClickListener(fragment, member);
  }

  @Override public void onClick(View view) {
    fragment.transferOwner(member, view);
  }
}
