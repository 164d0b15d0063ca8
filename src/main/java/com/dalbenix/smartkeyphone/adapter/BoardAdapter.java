/*
 * Renders one row per post board. The board picture goes into the avatar view through loadAvatar,
 * which also receives a fixed board drawable, and the board name goes into the label; no tap
 * handling is set here.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.PostBoard;

import java.util.List;

public class BoardAdapter extends CommonAdapter<PostBoard> {

    public BoardAdapter(Context context, List<PostBoard> data, int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, PostBoard item, int position) {
        holder.loadAvatar(R.id.iv_board_avatar, item.getPicture(), R.drawable.list_pop_topic_board_life);
        holder.setText(R.id.tv_board_name, item.getName());
    }
}
