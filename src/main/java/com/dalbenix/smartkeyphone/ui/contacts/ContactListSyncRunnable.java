/*
 * Calls the contact list fragment's reloadContacts when run, so a sync takes the same path as any
 * other reload.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class ContactListSyncRunnable implements Runnable {
    private final ContactListFragment fragment;

    private ContactListSyncRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ContactListFragment fragment) {
        return new ContactListSyncRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.reloadContacts();
    }
}
