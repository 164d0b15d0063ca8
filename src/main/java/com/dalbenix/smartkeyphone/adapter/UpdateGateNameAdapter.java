/*
 * Fills list rows for gates with a photo, a nickname and a labelled gate number.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

import java.util.List;

public class UpdateGateNameAdapter extends CommonListAdapter<GateMachineByBuildingIdAndUserId> {

    public UpdateGateNameAdapter(Context context, List<GateMachineByBuildingIdAndUserId> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ListViewHolder holder, GateMachineByBuildingIdAndUserId item, int position) {
        // A missing or failed photo shows the gate placeholder image.
        holder.setImageUrl(R.id.iv_gate_avatar, item.getGatePhotoUrl(), R.drawable.list_gate_machine_place);
        holder.setText(R.id.tv_gate_name, item.getGateMachineNickName());
        // The number is placed after a fixed label through the %1$s slot. A null number is
        // formatted as the text "null".
        holder.setText(R.id.tv_gate_number, String.format("编号: %1$s", item.getGateMachineNo()));
    }
}
