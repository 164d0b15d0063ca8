package com.dalbenix.smartkeyphone.ui.community;

import com.dalbenix.smartkeyphone.bean.CityCommunityBean;

import io.reactivex.functions.Consumer;

/**
 * Stateless, so one shared instance serves every subscriber. Each emitted item must be a
 * CommunitysBean, or the cast throws ClassCastException.
 */
final class CommunityItemConsumer implements Consumer {
    private static final CommunityItemConsumer instance;

    static {
        instance = new CommunityItemConsumer();
    }

    private CommunityItemConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object item) throws Exception {
        SwitchCommunityFragment.selectCommunity((CityCommunityBean.CommunitysBean) item);
    }
}
