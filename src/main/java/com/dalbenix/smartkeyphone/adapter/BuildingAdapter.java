/*
 * Fills a list view row with a building's nickname and nothing else.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;

import java.util.List;

public class BuildingAdapter extends CommonListAdapter<TUserBuilding> {

    public BuildingAdapter(Context context, List<TUserBuilding> list, int layoutId) {
        super(context, list, layoutId);
    }


    @Override
    protected void convert(ListViewHolder holder, TUserBuilding item, int position) {
        // Only the nickname is bound; the room-name view id is reused to show it.
        holder.setText(R.id.tv_room_name, item.getBuildingNickName());
    }
}
