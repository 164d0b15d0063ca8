/*
 * Orders phone contacts by passing each pair to the static PhoneContactFragment.compareContacts.
 * It holds no state, so one shared INSTANCE serves every sort.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.bean.UserContacts;

import java.util.Comparator;

final class PhoneContactComparator implements Comparator<UserContacts> {

    private static final PhoneContactComparator INSTANCE = new PhoneContactComparator();

    private PhoneContactComparator() {

    }

    public static Comparator<UserContacts> getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(UserContacts o1, UserContacts o2) {
        return PhoneContactFragment.compareContacts(o1, o2);
    }
}
