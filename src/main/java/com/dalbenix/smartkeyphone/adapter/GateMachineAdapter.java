/*
 * Binds each gate machine to a row showing its photo, loaded from the photo URL with a placeholder
 * drawable, and its nickname. No click handling or state is kept here.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

import java.util.List;

public class GateMachineAdapter extends CommonAdapter<GateMachineByBuildingIdAndUserId> {

    public GateMachineAdapter(Context context, List<GateMachineByBuildingIdAndUserId> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, GateMachineByBuildingIdAndUserId gateMachine, int position) {
        // The gate placeholder drawable is the same one the sortable gate list uses.
        holder.setImageUrl(R.id.iv_gate_avatar, gateMachine.getGatePhotoUrl(), R.drawable.list_gate_machine_place);
        holder.setText(R.id.tv_gate_name, gateMachine.getGateMachineNickName());
    }

}
