package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

import io.reactivex.functions.Consumer;

/**
 * Clears the selection of each refill it is given. It is stateless, so one instance is
 * shared, and other types throw on the cast.
 */
final class FlowRefillConsumer implements Consumer {
    private static final FlowRefillConsumer INSTANCE = new FlowRefillConsumer();

    private FlowRefillConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(final Object value) throws Exception {
        ((PhoneBillFlowRefill) value).setSelected(false);
    }
}
