/*
 * Forwards a click to BackTipDialog.onOkClicked, which dismisses the dialog; BackTipDialog.create
 * attaches one to the bt_ok button.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class OkClickListener implements View.OnClickListener {
    private final BackTipDialog owner;

    private OkClickListener(BackTipDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(BackTipDialog owner) {
        return new OkClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onOkClicked(view);
    }
}
