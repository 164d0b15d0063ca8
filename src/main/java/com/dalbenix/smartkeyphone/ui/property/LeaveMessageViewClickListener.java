/*
 * Click listener that sends any click it receives to the leave-message fragment's submit handler.
 * It is created only through the static factory.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

final class LeaveMessageViewClickListener implements View.OnClickListener {
    private final LeaveMessageFragment fragment;

    private LeaveMessageViewClickListener(LeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LeaveMessageFragment fragment) {
        return new LeaveMessageViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on unchanged for the fragment to inspect.
        fragment.onSubmitClicked(view);
    }
}
