/*
 * Input callback for the online-pay InputDialog. It keeps the order's SendBean, and when the
 * dialog reports its text, the adapter passes the order and that text to the presenter's
 * showSendWithNote.
 */
package com.dalbenix.smartkeyphone.adapter;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;
import com.dalbenix.smartkeyphone.widget.InputDialog;

final class ShippingInputListener implements InputDialog.OnInputListener {
    private final DeliveryExpressAdapter adapter;
    private final TheLatestExpress.SendBean send;

    private ShippingInputListener(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        this.adapter = adapter;
        this.send = send;
    }

    public static InputDialog.OnInputListener create(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        return new ShippingInputListener(adapter, send);
    }

    @Override
    public void onInput(String input) {
        adapter.onInputSubmit(send, input);
    }
}
