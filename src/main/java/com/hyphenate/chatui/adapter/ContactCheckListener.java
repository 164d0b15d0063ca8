/*
 * Remembers, from the moment a PickContactAdapter row is bound, whether that contact was
 * preselected, its check image and its position, and on click passes them to
 * PickContactAdapter.toggleCheck, which keeps preselected rows selected and flips the rest.
 */
package com.hyphenate.chatui.adapter;

import android.view.View;
import android.widget.ImageView;

final class ContactCheckListener implements View.OnClickListener {
    private final PickContactAdapter adapter;
    private final boolean checked;
    private final ImageView checkView;
    private final int position;

    private ContactCheckListener(PickContactAdapter adapter, boolean checked, ImageView checkView, int position) {
        this.adapter = adapter;
        this.checked = checked;
        this.checkView = checkView;
        this.position = position;
    }

    public static View.OnClickListener create(PickContactAdapter adapter, boolean checked, ImageView checkView, int position) {
        return new ContactCheckListener(adapter, checked, checkView, position);
    }

    @Override
    public void onClick(View view) {
        adapter.toggleCheck(checked, checkView, position, view);
    }
}
