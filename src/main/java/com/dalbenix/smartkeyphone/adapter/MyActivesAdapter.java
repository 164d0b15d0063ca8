/*
 * Binds activity rows with picture, name, address and start time. It also turns the activity's
 * type code into a status label, whose selected state marks activities that have not ended.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyActivesList;

import java.util.List;

public class MyActivesAdapter extends CommonAdapter<MyActivesList>{

    public MyActivesAdapter(Context context, List<MyActivesList> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, MyActivesList entity, int position) {
        holder.setImageUrl(R.id.iv_action_avatar, entity.getUrl(), R.drawable.list_neighbor_action_avatar_place);
        holder.setText(R.id.tv_action_name, entity.getName());
        holder.setText(R.id.tv_action_address, entity.getAddress());
        holder.setText(R.id.tv_action_time, entity.getStratetime());

        String type = entity.getType();
        // Codes "1", "2" and "3" map to sign-up open, in progress and ended. Any other code,
        // including null, gives an empty label.
        String status = "1".equals(type) ? "报名中" : "2".equals(type) ? "进行中" : "3".equals(type) ? "活动结束" : "";
        holder.setText(R.id.tv_action_status, status);
        // The label is selected for every type except "3", so an unknown or null type is still
        // shown as selected.
        holder.setSelected(R.id.tv_action_status, !"3".equals(type));
    }
}
