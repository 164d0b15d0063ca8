/*
 * When run, reloads the contact list fragment's contacts through the same method that the load,
 * sync and update Runnables call.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class ContactListReloadRunnable implements Runnable {
    private final ContactListFragment fragment;

    private ContactListReloadRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ContactListFragment fragment) {
        return new ContactListReloadRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.reloadContacts();
    }
}
