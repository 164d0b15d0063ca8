/*
 * Click listener that forwards the clicked view to KeyFragment.dismissOpenDoorPopup on the
 * fragment captured by of().
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class OpenDoorPopupCloseListener implements View.OnClickListener {
    private final KeyFragment fragment;

    private OpenDoorPopupCloseListener(KeyFragment keyFragment) {
        this.fragment = keyFragment;
    }

    public static View.OnClickListener of(KeyFragment keyFragment) {
        return new OpenDoorPopupCloseListener(keyFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismissOpenDoorPopup(view);
    }
}
