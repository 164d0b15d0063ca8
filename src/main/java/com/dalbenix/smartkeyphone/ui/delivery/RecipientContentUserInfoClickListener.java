/*
 * Holds only the fragment and no per-view data, so one instance can be attached to many views;
 * outside code builds it through create because the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

/**
 * A click calls openUserInfo on the fragment with the clicked view.
 */
final class RecipientContentUserInfoClickListener implements View.OnClickListener {
    private final MyRecipientContentFragment fragment;

    private RecipientContentUserInfoClickListener(MyRecipientContentFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyRecipientContentFragment fragment) {
        return new RecipientContentUserInfoClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openUserInfo(v);
    }
}
