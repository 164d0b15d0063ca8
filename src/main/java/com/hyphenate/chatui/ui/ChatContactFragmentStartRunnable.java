/*
 * Defers a call to the fragment's loadFriends until run is invoked, so the call can be handed
 * around as a plain Runnable.
 */
package com.hyphenate.chatui.ui;

final class ChatContactFragmentStartRunnable implements Runnable {
    private final ChatContactFragment fragment;

    private ChatContactFragmentStartRunnable(ChatContactFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ChatContactFragment fragment) {
        return new ChatContactFragmentStartRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.loadFriends();
    }
}
