/*
 * Observable source that, on each subscription, hands the emitter to the play fragment's
 * queryRecordFiles and leaves all emission to it.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class EditorActionConsumer implements ObservableOnSubscribe {
    private final EZMonitorPlayFragment fragment;

    private EditorActionConsumer(final EZMonitorPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static ObservableOnSubscribe create(final EZMonitorPlayFragment fragment) {
        return new EditorActionConsumer(fragment);
    }

    @Override
    public void subscribe(final ObservableEmitter emitter) throws Exception {
        // Runs again for every subscriber, so each subscription triggers a new query.
        fragment.queryRecordFiles(emitter);
    }
}
