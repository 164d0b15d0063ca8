/*
 * Binds one pay dialog and one selected refill to the flow refill fragment. When the dialog
 * reports a pay type, the fragment's submitOrder receives the dialog, the refill and that type
 * together.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;
import com.dalbenix.smartkeyphone.widget.PhoneRefillPayDialog;

final class FlowRefillCallback implements PhoneRefillPayDialog.OnPayTypeSelectedListener {
    private final PhoneFlowRefillFragment fragment;
    private final PhoneRefillPayDialog dialog;
    private final PhoneBillFlowRefill refill;

    private FlowRefillCallback(final PhoneFlowRefillFragment fragment,
                               final PhoneRefillPayDialog dialog,
                               final PhoneBillFlowRefill refill) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.refill = refill;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. It returns the
     * listener interface type and stores the three references exactly as passed.
     */
    public static PhoneRefillPayDialog.OnPayTypeSelectedListener create(final PhoneFlowRefillFragment fragment,
                                                                        final PhoneRefillPayDialog dialog,
                                                                        final PhoneBillFlowRefill refill) {
        return new FlowRefillCallback(fragment, dialog, refill);
    }

    @Override
    public void onPayTypeSelected(final String type) {
        fragment.submitOrder(dialog, refill, type);
    }
}
