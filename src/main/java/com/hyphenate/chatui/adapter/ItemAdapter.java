/*
 * Binds PlainRecord rows as an avatar image with an optional name label.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.hyphenate.chatui.domain.PlainRecord;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import java.util.List;

public class ItemAdapter extends CommonAdapter<PlainRecord> {
    public ItemAdapter(Context context, List<PlainRecord> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, PlainRecord data, int position) {
        // data.count goes in the slot that the other adapters fill with a default drawable
        // resource.
        holder.setImageUrl(R.id.iv_user_avatar, data.content, data.count);
        // The name shows only when the list holds exactly one record.
        holder.setVisible(R.id.tv_user_name, dataList.size() == 1);
        holder.setText(R.id.tv_user_name, data.extra);
    }
}
