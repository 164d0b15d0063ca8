/*
 * Shows each photo URL string in the complaint list. The photo placeholder drawable appears where
 * an image is not loaded.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import java.util.List;

/**
 * 发布投诉-适配器
 */
public class ComplaintPhotoAdapter extends CommonAdapter<String> {

    public ComplaintPhotoAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, String item, int position) {
        holder.setImageUrl(R.id.iv_complaint_photo, item, R.drawable.ic_neighbor_action_photo);
    }
    
}
