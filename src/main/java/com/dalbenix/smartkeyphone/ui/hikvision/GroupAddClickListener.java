/*
 * Click listener that passes each click, with its view, to the group-add fragment's onBackClick;
 * instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class GroupAddClickListener implements View.OnClickListener {
    private final EZGroupAddFragment fragment;

    private GroupAddClickListener(final EZGroupAddFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZGroupAddFragment fragment) {
        return new GroupAddClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onBackClick(view);
    }
}
