/*
 * Adapts AddContactFragment to View.OnClickListener and holds the fragment reference it was
 * created with.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Closes the fragment (pop) on every click.
 */
final class AddContactClickListener implements View.OnClickListener {
    private final AddContactFragment fragment;

    private AddContactClickListener(AddContactFragment addContactFragment) {
        this.fragment = addContactFragment;
    }

    /**
     * This is the only way to build one, because the constructor is private; every call returns a
     * new instance.
     */
    public static View.OnClickListener create(AddContactFragment addContactFragment) {
        return new AddContactClickListener(addContactFragment);
    }

    @Override
    public void onClick(View view) {
        fragment.pop();
    }
}
