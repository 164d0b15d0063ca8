/*
 * Click listener that passes each click on its view to the change-gate-order fragment's
 * onSaveClick. It is built only through create, which returns it as a View.OnClickListener.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class ChangeGateOrderSubmitListener implements View.OnClickListener {
    private final ChangeGateOrderFragment fragment;

    private ChangeGateOrderSubmitListener(ChangeGateOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChangeGateOrderFragment fragment) {
        return new ChangeGateOrderSubmitListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSaveClick(view);
    }
}
