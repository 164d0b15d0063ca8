/*
 * Adapts a View click into a call to the activity's openPermissionSettings, passing the clicked
 * view along; create is the only way to build one.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class CallActivityClickListener implements View.OnClickListener {
    private final CallActivity activity;

    private CallActivityClickListener(CallActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CallActivity activity) {
        return new CallActivityClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.openPermissionSettings(v);
    }

}
