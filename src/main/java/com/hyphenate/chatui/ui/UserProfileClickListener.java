/*
 * Click listener that passes every click, with its view, to UserProfileFragment.onBackClick; it is
 * built only through create, since the constructor is private.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class UserProfileClickListener implements View.OnClickListener {

    private final UserProfileFragment fragment;

    private UserProfileClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserProfileFragment fragment) {
        return new UserProfileClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
