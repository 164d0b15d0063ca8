/*
 * Closes the customer service screen by calling the fragment's pop on click; the clicked view is
 * ignored, so every view using this listener behaves the same.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class CustomerServiceClickListener implements View.OnClickListener {
    private final CustomerServiceFragment fragment;

    private CustomerServiceClickListener(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CustomerServiceFragment fragment) {
        return new CustomerServiceClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.pop();
    }
}
