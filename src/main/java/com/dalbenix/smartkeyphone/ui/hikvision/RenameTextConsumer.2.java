package com.dalbenix.smartkeyphone.ui.hikvision;

import io.reactivex.functions.Consumer;

/**
 * Hands each emitted text to the fragment's onGroupNameChanged. An item that is not a CharSequence
 * throws ClassCastException.
 */
final class RenameTextConsumer implements Consumer {
    private final EZGroupRenameFragment fragment;

    private RenameTextConsumer(EZGroupRenameFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(EZGroupRenameFragment p0) {
        return new RenameTextConsumer(p0);
    }

    @Override
    public void accept(Object p0) throws Exception {
        fragment.onGroupNameChanged((CharSequence) p0);
    }
}
