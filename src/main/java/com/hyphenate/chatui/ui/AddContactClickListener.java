package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to onBackClick on the fragment.
 */
final class AddContactClickListener implements View.OnClickListener {
    private final AddContactFragment fragment;

    private AddContactClickListener(AddContactFragment addContactFragment) {
        this.fragment = addContactFragment;
    }

    public static View.OnClickListener create(AddContactFragment addContactFragment) {
        return new AddContactClickListener(addContactFragment);
    }

    @Override
    public void onClick(View view) {
        fragment.pop();
    }
}
