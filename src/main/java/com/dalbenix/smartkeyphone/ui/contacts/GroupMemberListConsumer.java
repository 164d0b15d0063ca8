/*
 * Passes a group member list emitted by an RxJava stream unchanged to
 * GroupMemberFragment.bindMemberList.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.bean.MyGroupMemberListByGroupId;

import io.reactivex.functions.Consumer;

import java.util.List;

final class GroupMemberListConsumer implements Consumer<List<MyGroupMemberListByGroupId>> {

    private final GroupMemberFragment fragment;

    private GroupMemberListConsumer(GroupMemberFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<List<MyGroupMemberListByGroupId>> create(GroupMemberFragment fragment) {
        return new GroupMemberListConsumer(fragment);
    }

    /**
     * An exception thrown by bindMemberList leaves accept, and RxJava then sends it to the
     * stream's error path, or to its global error handler when no error consumer was subscribed.
     */
    @Override
    public void accept(List<MyGroupMemberListByGroupId> groupMemberList) throws Exception {
        fragment.bindMemberList(groupMemberList);
    }
}
