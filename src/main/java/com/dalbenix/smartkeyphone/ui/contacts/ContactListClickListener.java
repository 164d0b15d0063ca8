/*
 * Forwards every click to the contact list fragment's own onClick, so that one handler decides
 * what each clicked view does.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class ContactListClickListener implements View.OnClickListener {
    private final ContactListFragment fragment;

    private ContactListClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ContactListFragment fragment) {
        return new ContactListClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
