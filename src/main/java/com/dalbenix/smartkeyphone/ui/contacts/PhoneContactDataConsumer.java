/*
 * Hands a contact list emitted by an RxJava stream to PhoneContactFragment.showContacts. It takes
 * the same input as PhoneContactListConsumer but calls a different fragment method.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.bean.UserContacts;

import io.reactivex.functions.Consumer;

import java.util.List;

final class PhoneContactDataConsumer implements Consumer<List<UserContacts>> {

    private final PhoneContactFragment fragment;

    private PhoneContactDataConsumer(PhoneContactFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<List<UserContacts>> create(PhoneContactFragment fragment) {
        return new PhoneContactDataConsumer(fragment);
    }

    @Override
    public void accept(List<UserContacts> contacts) {
        fragment.showContacts(contacts);
    }
}
