/*
 * Turns a view click into the fragment's no-argument onClick, dropping the clicked view; each
 * create call returns a new listener that keeps the fragment for as long as it lives.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * lambda 实现
 */

final class AddContactUserClickListener implements View.OnClickListener {

    private final AddContactFragment fragment;

    private AddContactUserClickListener(AddContactFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click listener that calls onClick on the given AddContactFragment.
     */
    public static View.OnClickListener create(AddContactFragment fragment) {
        return new AddContactUserClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onClick();
    }

}
