/*
 * Carries a fragment and its pay-info string so that payWithWechat can run as a task on
 * TaskExecutor, as showPayInfo schedules it.
 */
package com.dalbenix.smartkeyphone.ui.recharge;

final class WechatPayRunnable implements Runnable {
    private final RechargeFragment fragment;
    private final String payInfo;

    private WechatPayRunnable(RechargeFragment fragment, String info) {
        this.fragment = fragment;
        this.payInfo = info;
    }

    public static Runnable create(RechargeFragment fragment, String info) {
        return new WechatPayRunnable(fragment, info);
    }

    @Override
    public void run() {
        fragment.payWithWechat(this.payInfo);
    }
}
