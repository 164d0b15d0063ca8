/*
 * Runnable that, when run, calls MyShippingContentWaitFragment.startWxPay with the string captured
 * at creation. Whoever posts or runs it chooses the thread.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

final class WaitFragmentRunnable implements Runnable {
    private final MyShippingContentWaitFragment fragment;
    private final String data;

    private WaitFragmentRunnable(MyShippingContentWaitFragment myShippingContentWaitFragment, String str) {
        this.fragment = myShippingContentWaitFragment;
        this.data = str;
    }

    public static Runnable create(MyShippingContentWaitFragment myShippingContentWaitFragment, String str) {
        return new WaitFragmentRunnable(myShippingContentWaitFragment, str);
    }

    @Override
    public void run() {
        this.fragment.startWxPay(this.data);
    }
}
