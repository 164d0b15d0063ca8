/*
 * An RxJava Consumer that casts each emitted value to Integer and passes it to
 * ChatMsgSearchFragment.onEditorAction.
 */
package com.hyphenate.chatui.ui;

import io.reactivex.functions.Consumer;

final class SearchCountListener implements Consumer {
    private final ChatMsgSearchFragment fragment;

    private SearchCountListener(ChatMsgSearchFragment chatMsgSearchFragment) {
        this.fragment = chatMsgSearchFragment;
    }

    public static Consumer create(ChatMsgSearchFragment chatMsgSearchFragment) {
        return new SearchCountListener(chatMsgSearchFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // An emission that is not an Integer throws ClassCastException from accept before the
        // fragment is reached.
        fragment.onEditorAction((Integer) obj);
    }
}
