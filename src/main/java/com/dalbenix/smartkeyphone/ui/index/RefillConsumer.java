package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

import io.reactivex.functions.Consumer;

/**
 * Clears the selection of each refill it is given. It is stateless and shared, and
 * non-PhoneBillFlowRefill values throw.
 */
final class RefillConsumer implements Consumer {
    private static final RefillConsumer INSTANCE = new RefillConsumer();

    private RefillConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(final Object value) throws Exception {
        ((PhoneBillFlowRefill) value).setSelected(false);
    }
}
