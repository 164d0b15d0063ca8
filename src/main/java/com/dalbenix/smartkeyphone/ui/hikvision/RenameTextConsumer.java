package com.dalbenix.smartkeyphone.ui.hikvision;

import io.reactivex.functions.Consumer;

/**
 * Text-change consumer that casts each value to CharSequence and passes it to the rename
 * fragment's onTextChanged.
 */
final class RenameTextConsumer implements Consumer {
    private final EZDeviceRenameFragment fragment;

    private RenameTextConsumer(final EZDeviceRenameFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(final EZDeviceRenameFragment fragment) {
        return new RenameTextConsumer(fragment);
    }

    @Override
    public void accept(final Object value) throws Exception {
        fragment.onTextChanged((CharSequence) value);
    }
}
