/*
 * Shows recommended neighbour groups with avatar, name, member count and introduction, plus an
 * icon showing whether the user has joined. The icon's click goes to a GroupJoinClickListener that
 * only acts for the "0" state, the one shown with the add icon.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.bean.RecommendedGroups;

import java.util.List;

/**
 * 推荐的群列表
 */
public class NeighborGroupAdapter extends CommonAdapter<RecommendedGroups.FriendGroupsBean> {

    public NeighborGroupAdapter(Context mContext, List<RecommendedGroups.FriendGroupsBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, RecommendedGroups.FriendGroupsBean item, int position) {
        holder.setText(R.id.tv_neighbor_group_name, item.getGroupName());
        holder.setAvatarUrl(R.id.iv_neighbor_group_avatar, item.getGroupImgUrl(), R.drawable.ic_neighbor_group_avatar);
        holder.setText(R.id.tv_neighbor_group_count, "人数: " + item.getFriendNumber());
        // An empty introduction shows a fixed placeholder line instead of a blank view.
        if (StringUtil.isNotEmpty(item.getIntroduce())) {
            holder.setText(R.id.tv_neighbor_group_introduce, item.getIntroduce());
        } else {
            holder.setText(R.id.tv_neighbor_group_introduce, "群主很懒，什么都没有留下");
        }

        // Trimmed so a flag with surrounding spaces still matches "0"; a null flag throws
        // NullPointerException here.
        String isJoin = item.getIsJoined().trim();

        // "0" shows the add icon; any other value shows the joined icon.
        if ("0".equals(isJoin)) {
            holder.setImageResource(R.id.iv_neighbor_group_add, R.drawable.ic_neighbor_group_more_add);
        } else {
            holder.setImageResource(R.id.iv_neighbor_group_add, R.drawable.ic_group_has_joined);
        }

        // The same trimmed flag is passed on, so the click only acts while the add icon is
        // showing.
        holder.setOnClickListener(R.id.iv_neighbor_group_add, GroupJoinClickListener.create(isJoin, item));
    }
}
