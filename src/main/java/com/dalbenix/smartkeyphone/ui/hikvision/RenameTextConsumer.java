package com.dalbenix.smartkeyphone.ui.hikvision;

import io.reactivex.functions.Consumer;

/**
 * Text-change consumer that casts each value to CharSequence and passes it to the rename
 * fragment's onTextChanged, or to the group rename fragment's onGroupNameChanged. An item that is
 * not a CharSequence throws ClassCastException.
 */
final class RenameTextConsumer implements Consumer {
    private final EZDeviceRenameFragment fragment;
    private final EZGroupRenameFragment groupFragment;

    private RenameTextConsumer(final EZDeviceRenameFragment fragment) {
        this.fragment = fragment;
        this.groupFragment = null;
    }

    private RenameTextConsumer(EZGroupRenameFragment fragment) {
        this.fragment = null;
        this.groupFragment = fragment;
    }

    public static Consumer create(final EZDeviceRenameFragment fragment) {
        return new RenameTextConsumer(fragment);
    }

    public static Consumer create(EZGroupRenameFragment fragment) {
        return new RenameTextConsumer(fragment);
    }

    @Override
    public void accept(final Object value) throws Exception {
        if (groupFragment != null) {
            groupFragment.onGroupNameChanged((CharSequence) value);
        } else {
            fragment.onTextChanged((CharSequence) value);
        }
    }
}
