/*
 * Routes each click on its view to the onBackClick of the UpdateGateNameNextFragment, passing the
 * view. The listener keeps that fragment referenced for as long as the view holds it.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class UpdateGateNameNextClickListener implements View.OnClickListener {
    private final UpdateGateNameNextFragment fragment;

    private UpdateGateNameNextClickListener(UpdateGateNameNextFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UpdateGateNameNextFragment fragment) {
        return new UpdateGateNameNextClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
