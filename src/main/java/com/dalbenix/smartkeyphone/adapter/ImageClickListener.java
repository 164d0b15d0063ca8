/*
 * Click listener that keeps a NeighborActionGridAdapter and an ImageView. When clicked, it passes
 * that ImageView together with the view that actually received the click to the adapter's
 * toggleLabels method.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;
import android.widget.ImageView;


final class ImageClickListener
        implements View.OnClickListener {

    private final NeighborActionGridAdapter owner;
    private final ImageView view;

    private ImageClickListener(NeighborActionGridAdapter gridAdapter, ImageView imageView) {
        owner = gridAdapter;
        view = imageView;
    }

    public static View.OnClickListener create(NeighborActionGridAdapter gridAdapter, ImageView imageView) {
        return new ImageClickListener(gridAdapter, imageView);
    }

    @Override
    public void onClick(View clickedView) {
        owner.toggleLabels(view, clickedView);
    }
}
