/*
 * Click listener for one thumbnail in DynamicTopicAdapter's photo grid. It keeps the nested photo
 * adapter and the cell position, and on click calls openPreview with that position and the clicked
 * view.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

final class PhotoClickListener
        implements View.OnClickListener {
    
    private final DynamicTopicAdapter.DynamicPhotoAdapter adapter;
    private final int position;

    private PhotoClickListener(DynamicTopicAdapter.DynamicPhotoAdapter photoAdapter, int index) {
        adapter = photoAdapter;
        position = index;
    }

    public static View.OnClickListener create(DynamicTopicAdapter.DynamicPhotoAdapter photoAdapter, int index) {
        return new PhotoClickListener(photoAdapter, index);
    }

    @Override
    public void onClick(View view) {
        adapter.openPreview(position, view);
    }
}
