/*
 * Holds a message string and, when run, passes it to the contact list fragment's search error
 * display, so the error can be posted to run later.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class ContactListTextRunnable implements Runnable {
    private final ContactListFragment fragment;
    private final String text;

    private ContactListTextRunnable(ContactListFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static Runnable create(ContactListFragment fragment, String text) {
        return new ContactListTextRunnable(fragment, text);
    }

    @Override
    public void run() {
        fragment.showSearchError(text);
    }
}
