/*
 * Applies the static PhoneContactFragment.setContactIndex to each UserContacts that passes through
 * a stream. No fragment instance is needed, so one shared INSTANCE serves all callers.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.bean.UserContacts;

import io.reactivex.functions.Consumer;

final class PhoneContactSaveConsumer implements Consumer<UserContacts> {

    private static final PhoneContactSaveConsumer INSTANCE = new PhoneContactSaveConsumer();

    private PhoneContactSaveConsumer() {
    }

    public static Consumer<UserContacts> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(UserContacts contacts) throws Exception {
        PhoneContactFragment.setContactIndex(contacts);
    }
}
