/*
 * Wraps a finished group creation as a Runnable that, when run, passes the GroupCreateEvent
 * captured at creation to NewGroupFragment.createGroup2. This lets it be queued and run later.
 */
package com.hyphenate.chatui.ui;

import com.dalbenix.smartkeyphone.bean.event.GroupCreateEvent;

final class GroupCreatedRunnable implements Runnable {
    private final NewGroupFragment fragment;
    private final GroupCreateEvent event;

    private GroupCreatedRunnable(NewGroupFragment fragment, GroupCreateEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    public static Runnable create(NewGroupFragment fragment, GroupCreateEvent event) {
        return new GroupCreatedRunnable(fragment, event);
    }

    @Override
    public void run() {
        this.fragment.createGroup2(event);
    }
}
