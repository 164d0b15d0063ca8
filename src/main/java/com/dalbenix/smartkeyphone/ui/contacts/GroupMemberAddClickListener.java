/*
 * Sends each click, with its view, to GroupMemberFragment.onAddMemberClick; the fragment is fixed
 * when create builds the listener, the only way outside code can obtain one.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

/**
 * The title bar's "添加" button: opens the contact picker through onAddMemberClick.
 */
final class GroupMemberAddClickListener implements View.OnClickListener {

    private final GroupMemberFragment fragment;

    private GroupMemberAddClickListener(GroupMemberFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupMemberFragment fragment) {
        return new GroupMemberAddClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAddMemberClick(view);
    }
}
