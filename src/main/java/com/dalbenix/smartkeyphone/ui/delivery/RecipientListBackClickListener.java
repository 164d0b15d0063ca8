/*
 * Forwards clicks to MyRecipientListFragment.onBackClick with the clicked view; the private
 * constructor leaves create as the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class RecipientListBackClickListener implements View.OnClickListener {
    private final MyRecipientListFragment fragment;

    private RecipientListBackClickListener(MyRecipientListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyRecipientListFragment fragment) {
        return new RecipientListBackClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }
}
