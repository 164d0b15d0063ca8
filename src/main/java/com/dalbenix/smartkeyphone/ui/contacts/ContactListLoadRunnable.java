/*
 * When run, reloads the contact list fragment's contacts, so a load can be posted or scheduled as
 * a Runnable.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class ContactListLoadRunnable implements Runnable {
    private final ContactListFragment fragment;

    private ContactListLoadRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ContactListFragment fragment) {
        return new ContactListLoadRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.reloadContacts();
    }
}
