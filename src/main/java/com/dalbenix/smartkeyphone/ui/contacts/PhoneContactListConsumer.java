/*
 * Hands a contact list emitted by an RxJava stream to PhoneContactFragment.loadContacts. Any
 * exception thrown there propagates out of accept into the stream.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.bean.UserContacts;

import io.reactivex.functions.Consumer;

import java.util.List;

final class PhoneContactListConsumer implements Consumer<List<UserContacts>> {

    private final PhoneContactFragment fragment;

    private PhoneContactListConsumer(PhoneContactFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<List<UserContacts>> create(PhoneContactFragment fragment) {
        return new PhoneContactListConsumer(fragment);
    }

    @Override
    public void accept(List<UserContacts> contacts) throws Exception {
        fragment.loadContacts(contacts);
    }
}
