/*
 * Binds each data-flow refill option to a tile whose selected state follows the bean's flag. The
 * face value gets an M suffix, e.g. 500 becomes 500M, and the summary line shows the favorable
 * price in yuan behind a sale-price label.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

import java.util.List;

public class FlowRefillAdapter extends CommonAdapter<PhoneBillFlowRefill> {

    public FlowRefillAdapter(Context context, List<PhoneBillFlowRefill> data, int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, PhoneBillFlowRefill item, int position) {
        holder.setSelected(R.id.rl_flow_refill_item, item.isSelected());
        holder.setText(R.id.tv_flow_refill_primary, String.format("%1$sM", item.getFaceValue()));
        holder.setText(R.id.tv_flow_refill_summary, String.format("售价: %1$s元", item.getFavorablePrice()));
    }
}
