/*
 * Forwards clicks to the contact list fragment's onClick, the same target that
 * ContactListClickListener uses, so the clicked view decides the behavior there.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class ContactListRefreshClickListener implements View.OnClickListener {
    private final ContactListFragment fragment;

    private ContactListRefreshClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ContactListFragment fragment) {
        return new ContactListRefreshClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
