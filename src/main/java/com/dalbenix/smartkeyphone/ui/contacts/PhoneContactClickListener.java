/*
 * Routes a click on the view it is attached to into PhoneContactFragment.onBackClick and passes
 * the clicked view through unchanged.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class PhoneContactClickListener implements View.OnClickListener {

    private final PhoneContactFragment fragment;

    private PhoneContactClickListener(PhoneContactFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PhoneContactFragment fragment) {
        return new PhoneContactClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
