/*
 * Binds each image URL in the list to a rounded image view, using the neighbor photo drawable as
 * the placeholder and a corner value of 10.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import java.util.List;

public class NeighborGalleryAdapter extends CommonAdapter<String> {

    public NeighborGalleryAdapter(Context context, List<String> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory viewHolder, String item, int position) {
        viewHolder.setRoundImageUrl(R.id.iv_neighbor_gallery_image, item,
                R.drawable.ic_neighbor_action_photo, 10);
    }
}
