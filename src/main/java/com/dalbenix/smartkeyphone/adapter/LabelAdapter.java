/*
 * Shows selectable labels as name views whose selected state mirrors each item's own selected
 * flag, so changing an item's flag and rebinding its row updates its look.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.NeighborActionLabel;

import java.util.List;

/**
 * 标签选择适配器
 */
public class LabelAdapter extends CommonAdapter<NeighborActionLabel> {

    public LabelAdapter(Context mContext, List<NeighborActionLabel> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, NeighborActionLabel item, int position) {
        holder.setText(R.id.tv_label_name, item.getName());
        // Set on every bind because rows are recycled and would otherwise keep a previous item's
        // state.
        holder.setSelected(R.id.tv_label_name, item.isSelected());
    }
}
