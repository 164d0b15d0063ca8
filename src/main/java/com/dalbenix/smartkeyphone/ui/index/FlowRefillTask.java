/*
 * Runnable that captures a fragment and a string at creation. Each time it runs, it hands that
 * same string to the fragment's startWeChatPay, on whatever thread runs it.
 */
package com.dalbenix.smartkeyphone.ui.index;

final class FlowRefillTask implements Runnable {
    private final PhoneFlowRefillFragment fragment;
    private final String message;

    private FlowRefillTask(final PhoneFlowRefillFragment fragment,
                           final String message) {
        this.fragment = fragment;
        this.message = message;
    }

    public static Runnable create(final PhoneFlowRefillFragment fragment, final String message) {
        return new FlowRefillTask(fragment, message);
    }

    @Override
    public void run() {
        fragment.startWeChatPay(message);
    }
}
