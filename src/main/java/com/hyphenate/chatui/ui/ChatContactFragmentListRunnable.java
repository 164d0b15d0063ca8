/*
 * Packages a fragment and a list so that running it later calls setContacts with that list; the
 * raw List is handed on exactly as it was given to create.
 */
package com.hyphenate.chatui.ui;

import java.util.List;

final class ChatContactFragmentListRunnable implements Runnable {
    private final ChatContactFragment fragment;
    private final List list;

    private ChatContactFragmentListRunnable(ChatContactFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static Runnable create(ChatContactFragment fragment, List list) {
        return new ChatContactFragmentListRunnable(fragment, list);
    }

    @Override
    public void run() {
        fragment.setContacts(list);
    }
}
