package com.dalbenix.smartkeyphone.ui.community;

import com.dalbenix.smartkeyphone.bean.CityCommunityBean;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless, so one shared instance serves every subscriber. Each emitted item must be a
 * CommunitysBean, or the cast throws ClassCastException. It is posted like a search result, so
 * SwitchCommunityFragment.startSearchItemPage selects it.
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
        EventBus.getDefault().post((CityCommunityBean.CommunitysBean) item);
    }
}
