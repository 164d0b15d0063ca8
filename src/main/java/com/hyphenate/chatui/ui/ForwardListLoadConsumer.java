package com.hyphenate.chatui.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so one shared instance is used; each list goes to a static handler.
 */
final class ForwardListLoadConsumer implements Consumer {
    private static final ForwardListLoadConsumer INSTANCE = new ForwardListLoadConsumer();

    private ForwardListLoadConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        ForwardMessageActivity.handleLoadedList((List) obj);
    }
}
