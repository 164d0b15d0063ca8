/*
 * Orders group members by passing each pair to GroupMemberFragment.compareMembers. It holds no
 * state, so the single INSTANCE returned by getInstance can serve every sort that needs this
 * ordering.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.bean.MyGroupMemberListByGroupId;

import java.util.Comparator;

final class GroupMemberComparator implements Comparator<MyGroupMemberListByGroupId> {

    private static final GroupMemberComparator INSTANCE = new GroupMemberComparator();

    private GroupMemberComparator() {
    }

    public static Comparator<MyGroupMemberListByGroupId> getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(MyGroupMemberListByGroupId o1, MyGroupMemberListByGroupId o2) {
        return GroupMemberFragment.compareMembers(o1, o2);
    }
}
