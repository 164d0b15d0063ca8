/*
 * Fills each row of a RecyclerView list of the user's communities with the community name only.
 * CommonAdapter handles inflation and the holder, and this class adds no state or click handling.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import java.util.List;

public class CommunityAdapter extends CommonAdapter<EaseUser.UserCommunityListBean> {

    public CommunityAdapter(Context context, List<EaseUser.UserCommunityListBean> mDatas,
                            int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, EaseUser.UserCommunityListBean entity,
                           int position) {
        holder.setText(R.id.tv_my_community, entity.getCommunityName());
    }

}
