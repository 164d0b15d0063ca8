/*
 * Click listener that sends any click it receives to the repair-issuing fragment's back handler.
 * It is created only through the static factory.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

final class RepairIssuedClickListener implements View.OnClickListener {
    private final RepairIssuedFragment fragment;

    private RepairIssuedClickListener(RepairIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RepairIssuedFragment fragment) {
        return new RepairIssuedClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on, so one instance may serve several views.
        fragment.onBackClick(view);
    }
}
