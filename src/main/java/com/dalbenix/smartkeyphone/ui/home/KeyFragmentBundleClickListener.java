/*
 * Click handler that hands the Bundle captured at creation, together with the clicked view, to
 * openEZMonitorHome on the held KeyFragment.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.os.Bundle;
import android.view.View;

final class KeyFragmentBundleClickListener implements View.OnClickListener {
    private final KeyFragment keyFragment;
    /**
     * The same Bundle object, not a copy, is passed on every click, so edits made to it after
     * creation reach later clicks.
     */
    private final Bundle bundle;

    private KeyFragmentBundleClickListener(KeyFragment keyFragment, Bundle bundle) {
        this.keyFragment = keyFragment;
        this.bundle = bundle;
    }
    @Override 
    public void onClick(View view) {
        this.keyFragment.openEZMonitorHome(this.bundle, view);
    }

    public static View.OnClickListener create(KeyFragment keyFragment, Bundle bundle) {
        return new KeyFragmentBundleClickListener(keyFragment, bundle);
    }
}
