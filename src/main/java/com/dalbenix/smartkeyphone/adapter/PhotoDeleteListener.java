/*
 * Forwards a delete tap to PhotoGridAdapter.onDeleteClick with the path and position captured when
 * the cell was bound. The adapter removes the path from its data and the file at that index.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

final class PhotoDeleteListener implements View.OnClickListener {
    private final PhotoGridAdapter adapter;
    private final String path;
    private final int position;

    private PhotoDeleteListener(PhotoGridAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    public static View.OnClickListener create(PhotoGridAdapter adapter, String path, int position) {
        return new PhotoDeleteListener(adapter, path, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onDeleteClick(path, position, v);
    }
}
