/*
 * Item click listener that forwards each click, with all four arguments unchanged, to whatever
 * listener the fragment's gvSendVideo holds at the moment of the click.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.AdapterView;

final class SendVideoItemClickListener implements AdapterView.OnItemClickListener {

    private final SendVideoFragment fragment;

    private SendVideoItemClickListener(SendVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(SendVideoFragment fragment) {
        return new SendVideoItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // gvSendVideo and its current listener must both be non-null when a click arrives, or a
        // NullPointerException follows.
        fragment.gvSendVideo.getOnItemClickListener().onItemClick(parent, view, position, id);
    }
}
