/*
 * Click listener bound to one PhoneRefillFragment; each click hands the clicked View to that
 * fragment's onBackClick. The private constructor leaves create as the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

final class PhoneRefillClickListener implements View.OnClickListener {
    private final PhoneRefillFragment fragment;

    private PhoneRefillClickListener(final PhoneRefillFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final PhoneRefillFragment fragment) {
        return new PhoneRefillClickListener(fragment);
    }

    @Override
    public void onClick(final View v) {
        fragment.onBackClick(v);
    }
}
