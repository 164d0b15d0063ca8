/*
 * Bridges the negative button to the dialog: each click hands the stored caller listener, which
 * may be null, and the clicked view to onNegativeClick, which handles the null case and dismisses.
 */
package com.hyphenate.chatui.widget;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    private final ForwardMessageDialog owner;
    private final View.OnClickListener listener;

    private NegativeClickListener(ForwardMessageDialog owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public static View.OnClickListener create(ForwardMessageDialog owner, View.OnClickListener listener) {
        return new NegativeClickListener(owner, listener);
    }

    @Override
    public void onClick(View v) {
        owner.onNegativeClick(listener, v);
    }
}
