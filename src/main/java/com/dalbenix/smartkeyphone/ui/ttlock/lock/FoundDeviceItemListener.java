/*
 * Carries the text typed into an InputDialog back to FoundDeviceFragment.onInputLockName. The
 * Bundle given at creation is returned next to the entered string.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.os.Bundle;

import com.dalbenix.smartkeyphone.widget.ttlock.InputDialog;

final class FoundDeviceItemListener implements InputDialog.InputDialogListener {
    private final FoundDeviceFragment fragment;
    /**
     * Stored at create and handed back on every onInput call, so the fragment receives the same
     * Bundle object it supplied.
     */
    private final Bundle bundle;

    private FoundDeviceItemListener(FoundDeviceFragment foundDeviceFragment, Bundle bundle) {
        this.fragment = foundDeviceFragment;
        this.bundle = bundle;
    }

    public static InputDialog.InputDialogListener create(FoundDeviceFragment foundDeviceFragment, Bundle bundle) {
        return new FoundDeviceItemListener(foundDeviceFragment, bundle);
    }

    @Override
    public void onInput(String str) {
        this.fragment.onInputLockName(this.bundle, str);
    }
}
