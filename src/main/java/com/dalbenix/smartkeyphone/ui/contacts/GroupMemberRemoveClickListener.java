/*
 * Binds one member to a click listener, so a tap asks GroupMemberFragment.confirmRemoveMember
 * about that member and passes the clicked view along.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyGroupMemberListByGroupId;

final class GroupMemberRemoveClickListener implements View.OnClickListener {

    private final GroupMemberFragment fragment;
    /**
     * Fixed for the life of the listener, so each row needs its own listener created with its own
     * member.
     */
    private final MyGroupMemberListByGroupId member;

    private GroupMemberRemoveClickListener(GroupMemberFragment fragment, MyGroupMemberListByGroupId member) {
        this.fragment = fragment;
        this.member = member;
    }

    public static View.OnClickListener create(GroupMemberFragment fragment, MyGroupMemberListByGroupId member) {
        return new GroupMemberRemoveClickListener(fragment, member);
    }

    @Override
    public void onClick(View view) {
        fragment.confirmRemoveMember(member, view);
    }
}
