/*
 * ListView adapter for choosing among the user's communities: each row shows the community name
 * and shows the check mark only for an entry whose selected flag is set.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;

import java.util.List;

public class CommunitySwitchAdapter extends CommonListAdapter<EaseUser.UserCommunityListBean> {
    public CommunitySwitchAdapter(Context context, List<EaseUser.UserCommunityListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void convert(ListViewHolder holder, EaseUser.UserCommunityListBean entity, int position) {
        holder.setText(R.id.tv_my_community, entity.getCommunityName());

        // Visibility is set on every bind, both on and off, so a reused row does not keep a mark
        // from an earlier item.
        boolean current = entity.isCommunitySelected();
        holder.setVisible(R.id.iv_switch_ok, current);
    }
}
