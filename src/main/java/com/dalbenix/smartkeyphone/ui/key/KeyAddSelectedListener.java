/*
 * Receives the payment type chosen in the pay-type dialog and passes it unchanged to the key-add
 * fragment's pay. There is one instance per fragment, built through create.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.widget.PayTypeDialog;

final class KeyAddSelectedListener implements PayTypeDialog.OnPayTypeSelectedListener {
    private final KeyAddFragment fragment;

    private KeyAddSelectedListener(KeyAddFragment fragment) {
        this.fragment = fragment;
    }

    public static PayTypeDialog.OnPayTypeSelectedListener create(KeyAddFragment fragment) {
        return new KeyAddSelectedListener(fragment);
    }

    @Override
    public void onPayTypeSelected(final String payType) {
        fragment.pay(payType);
    }
}
