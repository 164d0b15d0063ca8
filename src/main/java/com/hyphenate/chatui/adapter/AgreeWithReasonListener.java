/*
 * Captures, when an application row is bound, its group id (null for a friend request), its agree
 * button and its InviteMessage, and on click passes them to InviteAdapter.onAgreeWithReasonClick,
 * which uses the group id to choose between accepting a friend and accepting a group application.
 */
package com.hyphenate.chatui.adapter;

import android.view.View;
import android.widget.Button;

import com.hyphenate.chatui.domain.InviteMessage;

final class AgreeWithReasonListener implements View.OnClickListener {
    private final InviteAdapter adapter;
    private final String groupId;
    private final Button button;
    private final InviteMessage message;

    private AgreeWithReasonListener(InviteAdapter adapter, String groupId, Button button, InviteMessage message) {
        this.adapter = adapter;
        this.groupId = groupId;
        this.button = button;
        this.message = message;
    }

    public static View.OnClickListener create(InviteAdapter adapter, String groupId, Button button, InviteMessage message) {
        return new AgreeWithReasonListener(adapter, groupId, button, message);
    }

    @Override
    public void onClick(View view) {
        adapter.onAgreeWithReasonClick(groupId, button, message, view);
    }
}
