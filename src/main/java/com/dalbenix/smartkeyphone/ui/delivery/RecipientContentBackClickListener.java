package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

/**
 * A click calls openUserInfo on the fragment with the clicked view.
 */
final class RecipientContentBackClickListener implements View.OnClickListener {
    private final MyRecipientContentFragment fragment;

    private RecipientContentBackClickListener(MyRecipientContentFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyRecipientContentFragment fragment) {
        return new RecipientContentBackClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openUserInfo(v);
    }
}
