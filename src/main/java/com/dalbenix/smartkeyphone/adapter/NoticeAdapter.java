/*
 * Binds each announcement to a row with its title and creation date, plus a photo taken only from
 * the first entry of its image list.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.bean.PagingAnnouncement;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.List;

public class NoticeAdapter extends CommonAdapter<PagingAnnouncement> {

    public NoticeAdapter(Context context, List<PagingAnnouncement> data, int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, PagingAnnouncement item, int position) {
        holder.setText(R.id.tv_notice_name, item.getTitle());
        holder.setText(R.id.tv_notice_time, item.getCreateDate());
        List<String> images = item.getImageList();
        // Both checks are needed: an empty list has no first entry, and an empty first URL leaves
        // nothing to load. The hiding branch runs on every bind, so a recycled row never keeps the
        // photo of an earlier announcement.
        if (CommonUtils.isListNotEmpty(images) && StringUtil.isNotEmpty(images.get(0))) {
            holder.setVisible(R.id.iv_notice_photo, true);
            holder.loadImage(R.id.iv_notice_photo, images.get(0), -1);
        } else {
            holder.setVisible(R.id.iv_notice_photo, false);
        }
    }
}
