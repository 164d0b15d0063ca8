/*
 * Shows post board labels as recycler rows, with each label's selected state taken from its item.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.PostBoard;

import java.util.List;

public class PostBoardAdapter extends CommonAdapter<PostBoard> {

    public PostBoardAdapter(Context context, List<PostBoard> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, PostBoard item, int position) {
        holder.setText(R.id.tv_label_name, item.getName());
        // Selection is read from the item on each bind. To toggle a board, update its flag and
        // notify the adapter.
        holder.setSelected(R.id.tv_label_name, item.isSelected());
    }
}
