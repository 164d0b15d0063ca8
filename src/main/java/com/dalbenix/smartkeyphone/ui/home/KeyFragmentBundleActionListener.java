/*
 * Click handler that hands the Bundle captured at creation, together with the clicked view, to
 * openMonitorHome on the held KeyFragment.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.os.Bundle;
import android.view.View;

final class KeyFragmentBundleActionListener implements View.OnClickListener {
    private final KeyFragment keyFragment;
    /**
     * The same Bundle object is passed on every click, so changes made to it after creation are
     * seen by later clicks.
     */
    private final Bundle bundle;

    private KeyFragmentBundleActionListener(KeyFragment keyFragment, Bundle bundle) {
        this.keyFragment = keyFragment;
        this.bundle = bundle;
    }
    @Override
    public void onClick(View view) {
        this.keyFragment.openMonitorHome(this.bundle, view);
    }

    public static View.OnClickListener create(KeyFragment keyFragment, Bundle bundle) {
        return new KeyFragmentBundleActionListener(keyFragment, bundle);
    }
}
