/*
 * Serves as an RxJava Consumer that hands each CharSequence it receives to the activity's
 * onSearchTextChanged, unchanged; anything thrown there propagates out of accept to the stream
 * that called it.
 */
package com.hyphenate.chatui.ui;

import io.reactivex.functions.Consumer;

final class ChatBaiduMapTextConsumer implements Consumer<CharSequence> {
    private final ChatBaiduMapActivity activity;

    private ChatBaiduMapTextConsumer(ChatBaiduMapActivity activity) {
        this.activity = activity;
    }

    public static Consumer<CharSequence> create(ChatBaiduMapActivity activity) {
        return new ChatBaiduMapTextConsumer(activity);
    }

    @Override
    public void accept(CharSequence keyword) throws Exception {
        activity.onSearchTextChanged(keyword);
    }
}
