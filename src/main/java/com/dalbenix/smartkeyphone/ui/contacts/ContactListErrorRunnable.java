/*
 * Carries a deletion failure's exception to the contact list fragment's delete-error handler,
 * which runs on whatever thread executes this Runnable.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class ContactListErrorRunnable implements Runnable {
    private final ContactListFragment fragment;
    private final Exception exception;

    private ContactListErrorRunnable(ContactListFragment fragment, Exception exception) {
        this.fragment = fragment;
        this.exception = exception;
    }

    public static Runnable create(ContactListFragment fragment, Exception exception) {
        return new ContactListErrorRunnable(fragment, exception);
    }

    @Override
    public void run() {
        fragment.onDeleteError(exception);
    }
}
