package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * lambda 实现
 */

final class AddContactClickListener2 implements View.OnClickListener {

    private final AddContactFragment fragment;

    private AddContactClickListener2(AddContactFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click listener that passes the clicked view to onClick on the given
     * AddContactFragment.
     */
    public static View.OnClickListener create(AddContactFragment fragment) {
        return new AddContactClickListener2(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onClick();
    }

}
