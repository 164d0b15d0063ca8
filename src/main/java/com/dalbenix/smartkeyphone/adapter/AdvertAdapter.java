/*
 * Binds each advert bean into one row of the home page vertical scrolling notice list: an image
 * loaded from the bean's body URL, a title, and an optional summary line.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;

import java.util.List;

/**
 * 首页垂直滚动公告栏
 */
public class AdvertAdapter extends CommonAdapter<AdvertiseByPosition.Y6Bean> {

    public AdvertAdapter(Context mContext, List<AdvertiseByPosition.Y6Bean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, AdvertiseByPosition.Y6Bean item, int position) {
        // The body field is used as the image URL, and the list placeholder drawable is passed
        // alongside it as the fallback image.
        holder.setImageUrl(R.id.iv_scroll_advert_image, item.getBody(), R.drawable.list_vertical_scroll_advert_place);
        holder.setText(R.id.tv_advert_title, item.getTitle());
        // The summary view is hidden when the small title is null or empty, so rows without one
        // leave no blank line.
        holder.setVisible(R.id.tv_advert_summary, !TextUtils.isEmpty(item.getSmalltitle()));
        holder.setText(R.id.tv_advert_summary, item.getSmalltitle());
    }
}
