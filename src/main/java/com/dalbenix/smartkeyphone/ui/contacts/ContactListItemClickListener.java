/*
 * Opens the neighbor info screen for one contact: each click builds a NeighborInfoFragment from
 * the captured bundle and asks the contact list fragment, held in the field named adapter, to
 * start it.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.os.Bundle;
import android.view.View;

final class ContactListItemClickListener implements View.OnClickListener {
    private final ContactListFragment adapter;
    private final Bundle bundle;

    private ContactListItemClickListener(ContactListFragment adapter, Bundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    public static View.OnClickListener create(ContactListFragment adapter, Bundle bundle) {
        return new ContactListItemClickListener(adapter, bundle);
    }

    @Override
    public void onClick(View view) {
        adapter.start(NeighborInfoFragment.newInstance(bundle));
    }
}
