/*
 * Binds each weight option into a row that shows its name and marks the view selected when the
 * entry says so.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.IssuedDeliveryWeightList;

import java.util.List;

public class WeightAdapter extends CommonAdapter<IssuedDeliveryWeightList>{
    public WeightAdapter(Context context, List<IssuedDeliveryWeightList> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, IssuedDeliveryWeightList entity, int position) {
        holder.setText(R.id.tv_weight_name,entity.getName());
        // Selection comes only from the entry's isSelected(); this adapter never changes it, so
        // callers must update the data and rebind.
        holder.setSelected(R.id.tv_weight_name,entity.isSelected());
    }
}
