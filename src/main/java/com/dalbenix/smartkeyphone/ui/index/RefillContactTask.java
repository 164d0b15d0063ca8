package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.bean.UserContacts;

/**
 * Runnable that passes the contacts captured at creation to fillContactNumber when it runs, as the same
 * reference.
 */
final class RefillContactTask implements Runnable {
    private final PhoneRefillFragment fragment;
    private final UserContacts contacts;

    private RefillContactTask(final PhoneRefillFragment fragment,
                              final UserContacts contacts) {
        this.fragment = fragment;
        this.contacts = contacts;
    }

    public static Runnable create(final PhoneRefillFragment fragment,
                                  final UserContacts contacts) {
        return new RefillContactTask(fragment, contacts);
    }

    @Override
    public void run() {
        fragment.fillContactNumber(contacts);
    }
}
