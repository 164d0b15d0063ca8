/*
 * Bundles a PhoneRefillFragment with one pay dialog and one refill. Once the dialog reports the
 * chosen pay type, submitRefill receives the dialog, the refill and that type together.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;
import com.dalbenix.smartkeyphone.widget.PhoneRefillPayDialog;

final class RefillCallback implements PhoneRefillPayDialog.OnPayTypeSelectedListener {
    private final PhoneRefillFragment fragment;
    private final PhoneRefillPayDialog dialog;
    private final PhoneBillFlowRefill refill;

    private RefillCallback(final PhoneRefillFragment fragment,
                           final PhoneRefillPayDialog dialog,
                           final PhoneBillFlowRefill refill) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.refill = refill;
    }

    /**
     * Only entry point, since the constructor is private. It returns the listener interface and
     * stores the three references exactly as passed.
     */
    public static PhoneRefillPayDialog.OnPayTypeSelectedListener create(final PhoneRefillFragment fragment,
                                                                        final PhoneRefillPayDialog dialog,
                                                                        final PhoneBillFlowRefill refill) {
        return new RefillCallback(fragment, dialog, refill);
    }

    @Override
    public void onPayTypeSelected(final String type) {
        fragment.submitRefill(dialog, refill, type);
    }
}
