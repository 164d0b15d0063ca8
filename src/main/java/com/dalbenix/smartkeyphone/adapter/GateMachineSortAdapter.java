/*
 * Shows gate machines as a ranked list the user reorders by dragging. Each row's "NO.n" badge
 * comes from its position, with distinct backgrounds for the first three places and a shared one
 * after. Moves swap entries in the backing list while dragging, and a full rebind on release
 * renumbers every badge. Selection and swipe callbacks do nothing.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.base.ItemDragListener;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

import java.util.Collections;
import java.util.List;

public class GateMachineSortAdapter extends CommonAdapter<GateMachineByBuildingIdAndUserId> implements ItemDragListener {

    public GateMachineSortAdapter(Context context, List<GateMachineByBuildingIdAndUserId> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, GateMachineByBuildingIdAndUserId bean, int position) {
        // The badge depends on position, not data, so it follows the current order. For example,
        // position 0 shows "NO.1" on the first background, and position 5 shows "NO.6" on the
        // fourth.
        switch (position) {
            case 0:
                holder.setBackgroundRes(R.id.tv_gate_order_no, R.drawable.list_change_gate_order_no1);
                break;
            case 1:
                holder.setBackgroundRes(R.id.tv_gate_order_no, R.drawable.list_change_gate_order_no2);
                break;
            case 2:
                holder.setBackgroundRes(R.id.tv_gate_order_no, R.drawable.list_change_gate_order_no3);
                break;
            default:
                holder.setBackgroundRes(R.id.tv_gate_order_no, R.drawable.list_change_gate_order_no4);
                break;
        }
        holder.setText(R.id.tv_gate_order_no, "NO." + (position + 1));


        holder.setImageUrl(R.id.iv_gate_avatar, bean.getGatePhotoUrl(), R.drawable.list_gate_machine_place);
        holder.setText(R.id.tv_gate_name, bean.getGateMachineNickName());
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // The backing list is reordered before the view is told of the move, so a later bind at
        // either position reads the moved entry.
        Collections.swap(dataList, fromPosition, toPosition);
        notifyItemMove(fromPosition, toPosition);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {


    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder viewHolder) {
        // During a drag only the move is animated and badges keep their old numbers; this full
        // refresh on release brings them in line with the new order.
        notifyDataChanged();
    }

    @Override
    public void onItemSwiped(int position) {

    }
}
