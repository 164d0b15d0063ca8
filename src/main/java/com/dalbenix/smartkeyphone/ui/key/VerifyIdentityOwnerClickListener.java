/*
 * Sends each click on its view to the verify-identity-owner fragment's onBackClick, passing the
 * view. Instances come only from create, typed as View.OnClickListener.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class VerifyIdentityOwnerClickListener implements View.OnClickListener {
    private final VerifyIdentityOwnerFragment fragment;

    private VerifyIdentityOwnerClickListener(VerifyIdentityOwnerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VerifyIdentityOwnerFragment fragment) {
        return new VerifyIdentityOwnerClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
