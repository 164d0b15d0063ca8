/*
 * An RxJava Consumer that passes each emitted RxBinding TextViewAfterTextChangeEvent to
 * ChatMsgSearchFragment.onTextChanged.
 */
package com.hyphenate.chatui.ui;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

final class SearchTextChangeListener implements Consumer {
    private final ChatMsgSearchFragment fragment;

    private SearchTextChangeListener(ChatMsgSearchFragment chatMsgSearchFragment) {
        this.fragment = chatMsgSearchFragment;
    }

    public static Consumer create(ChatMsgSearchFragment chatMsgSearchFragment) {
        return new SearchTextChangeListener(chatMsgSearchFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The event is cast without a check, so this consumer must only be subscribed to an
        // after-text-change stream; anything else throws ClassCastException.
        fragment.onTextChanged((TextViewAfterTextChangeEvent) obj);
    }
}
