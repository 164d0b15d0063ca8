/*
 * Receives an emitted list and hands it to the wrapped fragment's setupCommunityList; create makes
 * one instance per fragment.
 */
package com.dalbenix.smartkeyphone.ui.community;

import java.util.List;

import io.reactivex.functions.Consumer;

final class CommunityListConsumer implements Consumer {
    private final SwitchCommunityFragment fragment;

    private CommunityListConsumer(SwitchCommunityFragment switchCommunityFragment) {
        this.fragment = switchCommunityFragment;
    }

    public static Consumer create(SwitchCommunityFragment switchCommunityFragment) {
        return new CommunityListConsumer(switchCommunityFragment);
    }

    @Override
    public void accept(Object list) throws Exception {
        // An emission that is not a List throws ClassCastException inside the RxJava callback.
        this.fragment.setupCommunityList((List) list);
    }
}
