package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

/**
 * Routes a click on the attached view, passed through unchanged, to the fragment's onSendClick.
 */
final class AddFriendVerifyClickListener2 implements View.OnClickListener {

    private final AddFriendVerifyFragment fragment;

    private AddFriendVerifyClickListener2(AddFriendVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AddFriendVerifyFragment fragment) {
        return new AddFriendVerifyClickListener2(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSendClick(view);
    }
}
