/*
 * When run, refreshes the fragment through reloadContacts, the same path that the load, reload and
 * sync Runnables use.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class ContactListUpdateRunnable implements Runnable {
    private final ContactListFragment fragment;

    private ContactListUpdateRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ContactListFragment fragment) {
        return new ContactListUpdateRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.reloadContacts();
    }
}
