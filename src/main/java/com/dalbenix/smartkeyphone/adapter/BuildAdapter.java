/*
 * Shows the list of buildings in a community, one row per item, writing only the building name
 * into the address text view of the row layout chosen by the caller.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.BuildListByCommunityId;

import java.util.List;

/**
 * 楼宇列表
 */
public class BuildAdapter extends CommonAdapter<BuildListByCommunityId> {

    public BuildAdapter(Context mContext, List<BuildListByCommunityId> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, BuildListByCommunityId item, int position) {
        holder.setText(R.id.tv_switch_address, item.getBuildName());
    }
}
