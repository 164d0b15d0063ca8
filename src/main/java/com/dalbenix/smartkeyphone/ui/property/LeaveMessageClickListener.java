/*
 * Click listener that sends any click it receives to the leave-message fragment's back handler. It
 * is created only through the static factory.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

final class LeaveMessageClickListener implements View.OnClickListener {
    private final LeaveMessageFragment fragment;

    private LeaveMessageClickListener(LeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LeaveMessageFragment fragment) {
        return new LeaveMessageClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on, so one instance may serve several views.
        fragment.onBackClicked(view);
    }
}
