/*
 * RecyclerView adapter for gate keys that binds each gate's photo and name, wires the remote and
 * password unlock buttons, supports drag reordering and filters by name. The filter rewrites the
 * displayed list datas. originalGates keeps the list given at construction as the search source
 * and as the reset value for an empty query.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.base.ItemDragListener;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 门禁钥匙列表适配器
 *
 */
public class GateListAdapter extends CommonAdapter<GateMachineByBuildingIdAndUserId> implements ItemDragListener {

    /**
     * Copy of the constructor's list. Later drags and filter results never change it, so an empty
     * query restores the order the list had at construction.
     */
    private List<GateMachineByBuildingIdAndUserId> originalGates = new ArrayList<>();
    private GateFilter filter;

    public GateListAdapter(Context context, List<GateMachineByBuildingIdAndUserId> datas, int layoutId) {
        super(context, datas, layoutId);
        originalGates.addAll(datas);
    }

    @Override
    protected void convert(ViewHolderFactory holder, GateMachineByBuildingIdAndUserId data, int position) {
        holder.setImageUrl(R.id.iv_key_avatar, data.getGatePhotoUrl(), R.drawable.list_key_default_circle);
        holder.setText(R.id.tv_key_name, data.getGateMachineNickName());
        // Each button gets a listener bound to this row's gate; both listeners post a
        // GateOpenDoorEvent rather than opening anything here.
        holder.setOnClickListener(R.id.ll_remote_unlock, RemoteUnlockClickListener.create(data));
        holder.setOnClickListener(R.id.tv_password_unlock, PasswordUnlockClickListener.create(data));
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Swaps the entries at the two positions in the displayed list and reports the move, so
        // the list and the view stay in step.
        Collections.swap(datas, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSwiped(int position) {
    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder viewHolder) {
        // Rebinds every row once the drag ends, so positions captured during the drag are
        // refreshed.
        notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {

    }

    public Filter getFilter() {
        if (null == filter) {
            // Built once. It searches the snapshot, because publishResults rewrites datas.
            filter = new GateFilter(originalGates);
        }

        return filter;
    }

    private class GateFilter extends Filter {
        List<GateMachineByBuildingIdAndUserId> gates = null;

        public GateFilter(List<GateMachineByBuildingIdAndUserId> gates) {
            this.gates = gates;
        }

        @Override
        protected synchronized FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            if (null == gates) {
                gates = new ArrayList<>();
            }

            // A null or empty query returns the full snapshot. Otherwise matching is
            // case-sensitive on the nickname, and a null name counts as empty: the query "Gate"
            // keeps "North Gate" through contains.
            if (null != charSequence && charSequence.length() != 0) {
                String condition = charSequence.toString();
                int count = gates.size();
                List<GateMachineByBuildingIdAndUserId> result = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    GateMachineByBuildingIdAndUserId gate = gates.get(i);
                    String nickName = gate.getGateMachineNickName() != null ? gate.getGateMachineNickName() : "";
                    if (nickName.contains(condition)) {
                        result.add(gate);
                        continue;
                    }

                    // Second test: the first space-separated word that starts with the query adds
                    // the gate once, then the loop stops.
                    String[] words = nickName.split(" ");
                    for (String word : words) {
                        if (word.startsWith(condition)) {
                            result.add(gate);
                            break;
                        }
                    }
                }
                filterResults.values = result;
                filterResults.count = result.size();
            } else {
                filterResults.values = originalGates;
                filterResults.count = originalGates.size();
            }

            return filterResults;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the displayed list from the result, which is the snapshot itself
            // when the query is empty.
            datas.clear();
            datas.addAll((List) results.values);
            notifyDataSetChanged();
        }
    }
}
