/*
 * Forwards taps on the add-photo cell to PhotoGridAdapter.onAddClick, which calls the registered
 * add listener if one is set.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

final class PhotoAddClickListener implements View.OnClickListener {
    private final PhotoGridAdapter adapter;

    private PhotoAddClickListener(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(PhotoGridAdapter adapter) {
        return new PhotoAddClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onAddClick(v);
    }
}
