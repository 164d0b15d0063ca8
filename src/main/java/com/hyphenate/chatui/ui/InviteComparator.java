/*
 * Sorts InviteMessages newest first, using one shared instance.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.chatui.domain.InviteMessage;

import java.util.Comparator;

final class InviteComparator implements Comparator {
    private static final InviteComparator instance = new InviteComparator();

    private InviteComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object first, Object second) {
        // The arguments are swapped: for times 200 and 100, compare returns Long.compare(100, 200)
        // = -1, which places the message with time 200 first.
        return Long.compare(((InviteMessage) second).getTime(), ((InviteMessage) first).getTime());
    }
}
