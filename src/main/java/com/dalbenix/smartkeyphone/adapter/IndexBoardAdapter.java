/*
 * Binds home page board entries: each row gets a local drawable and a name, plus two divider views
 * whose visibility depends only on the row position.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;

import java.util.List;

public class IndexBoardAdapter extends CommonAdapter<IndexMenuList> {

    public IndexBoardAdapter(Context mContext, List<IndexMenuList> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, IndexMenuList item, int position) {
        holder.setImageResource(R.id.iv_index_board_image, item.getImage());
        holder.setText(R.id.tv_index_board_name, item.getName());

        // The right divider shows on even positions only, e.g. positions 0 and 2 show it while 1
        // and 3 do not.
        holder.setVisible(R.id.dl_index_board_right, position % 2 == 0);
        // The bottom divider shows only for the first two positions; from position 2 on it is
        // hidden.
        holder.setVisible(R.id.dl_index_board_bottom, (position == 0 || position == 1));
    }
}
