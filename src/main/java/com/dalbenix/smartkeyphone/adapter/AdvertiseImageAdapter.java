/*
 * Binds one grid cell per advertisement entry, using the entry's body as the image URL and its
 * title as the caption; AdvertiseBoardAdapter builds one of these per board.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;

import java.util.List;

public class AdvertiseImageAdapter extends CommonAdapter<AdvertiseByPosition.Y6Bean> {

    public AdvertiseImageAdapter(Context context, List<AdvertiseByPosition.Y6Bean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, AdvertiseByPosition.Y6Bean bean, int position) {
        // The body field is read as the image address, with the neighbour action photo drawable as
        // the placeholder.
        holder.setImageUrl(R.id.iv_index_advertise_image, bean.getBody(), R.drawable.ic_neighbor_action_photo);
        holder.setText(R.id.tv_index_advertise_name, bean.getTitle());
    }
}
