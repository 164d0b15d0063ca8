/*
 * Shows each building's nickname in the room text view and sets that view's selected state from
 * the item's isSelected flag. Selection lives in the data, so a change appears only after the row
 * is rebound.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;

import java.util.List;

/**
 * 生活缴费楼号Adapter
 */

public class LifeBuildingAdapter extends CommonAdapter<TUserBuilding> {
    public LifeBuildingAdapter(Context context, List<TUserBuilding> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory helper, TUserBuilding item, int position) {
        helper.setSelected(R.id.tv_life_pay_room, item.isSelected());
        helper.setText(R.id.tv_life_pay_room, item.getBuildingNickName());
    }
}
