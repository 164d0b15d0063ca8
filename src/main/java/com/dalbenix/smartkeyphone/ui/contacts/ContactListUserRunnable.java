/*
 * Captures one EaseUser and, when run, asks the contact list fragment to move that user to the
 * blacklist, so the move can be deferred or posted as a Runnable.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.hyphenate.easeui.domain.EaseUser;

final class ContactListUserRunnable implements Runnable {
    private final ContactListFragment fragment;
    private final EaseUser user;

    private ContactListUserRunnable(ContactListFragment fragment, EaseUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    public static Runnable create(ContactListFragment fragment, EaseUser user) {
        return new ContactListUserRunnable(fragment, user);
    }

    @Override
    public void run() {
        fragment.moveUserToBlacklist(user);
    }
}
