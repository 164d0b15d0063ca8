/*
 * Forwards a click on a phone-contact row's add button to InviteAdapter.onAddFriendClick, carrying
 * the InviteMessage bound when the row was drawn, so the adapter rather than the view decides what
 * happens.
 */
package com.hyphenate.chatui.adapter;

import android.view.View;

import com.hyphenate.chatui.domain.InviteMessage;

final class AddFriendClickListener implements View.OnClickListener {
    private final InviteAdapter adapter;
    private final InviteMessage message;

    private AddFriendClickListener(InviteAdapter adapter, InviteMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    public static View.OnClickListener create(InviteAdapter adapter, InviteMessage message) {
        return new AddFriendClickListener(adapter, message);
    }

    @Override
    public void onClick(View view) {
        adapter.onAddFriendClick(message, view);
    }
}
