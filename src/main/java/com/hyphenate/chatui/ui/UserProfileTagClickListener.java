/*
 * Click listener bound to one tag string at create time. Every click calls onDeleteFriendConfirm
 * with that tag first and the clicked view second, so each tag needs its own listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class UserProfileTagClickListener implements View.OnClickListener {

    private final UserProfileFragment fragment;
    private final String tag;

    private UserProfileTagClickListener(UserProfileFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public static View.OnClickListener create(UserProfileFragment fragment, String tag) {
        return new UserProfileTagClickListener(fragment, tag);
    }

    @Override
    public void onClick(View view) {
        fragment.onDeleteFriendConfirm(tag, view);
    }
}
