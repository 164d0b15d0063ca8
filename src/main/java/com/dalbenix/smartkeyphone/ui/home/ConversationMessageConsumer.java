/*
 * Adapts an RxJava consumer so each emitted value reaches onSearchTextChanged on the
 * ConversationFragment held since creation.
 */
package com.dalbenix.smartkeyphone.ui.home;

import io.reactivex.functions.Consumer;

final class ConversationMessageConsumer implements Consumer {
    private final ConversationFragment conversationFragment;

    private ConversationMessageConsumer(ConversationFragment conversationFragment) {
        this.conversationFragment = conversationFragment;
    }
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The raw Consumer receives Object, so the value is cast here; anything that is not a
        // CharSequence throws ClassCastException before the fragment is called.
        this.conversationFragment.onSearchTextChanged((CharSequence) obj);
    }

    public static Consumer create(ConversationFragment conversationFragment) {
        return new ConversationMessageConsumer(conversationFragment);
    }
}
