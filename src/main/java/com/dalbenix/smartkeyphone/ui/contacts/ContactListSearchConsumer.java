/*
 * Copies each value from an RxJava stream into the fragment's search field by reading etSearch
 * directly; items must be CharSequence or the cast fails.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import io.reactivex.functions.Consumer;

final class ContactListSearchConsumer implements Consumer {
    private final ContactListFragment fragment;

    private ContactListSearchConsumer(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ContactListFragment fragment) {
        return new ContactListSearchConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        fragment.etSearch.setText((CharSequence) o);
    }
}
