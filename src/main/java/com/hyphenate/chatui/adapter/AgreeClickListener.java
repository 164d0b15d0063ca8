/*
 * Holds the adapter, the row's agree button and its InviteMessage, all captured when a
 * group-invite row is bound, and on click hands all three to InviteAdapter.onAgreeClick; the
 * constructor is private, so instances are made only through create.
 */
package com.hyphenate.chatui.adapter;

import android.view.View;
import android.widget.Button;

import com.hyphenate.chatui.domain.InviteMessage;

final class AgreeClickListener implements View.OnClickListener {
    private final InviteAdapter adapter;
    private final Button button;
    private final InviteMessage message;

    private AgreeClickListener(InviteAdapter adapter, Button button, InviteMessage message) {
        this.adapter = adapter;
        this.button = button;
        this.message = message;
    }

    public static View.OnClickListener create(InviteAdapter adapter, Button button, InviteMessage message) {
        return new AgreeClickListener(adapter, button, message);
    }

    @Override
    public void onClick(View view) {
        adapter.onAgreeClick(button, message, view);
    }
}
