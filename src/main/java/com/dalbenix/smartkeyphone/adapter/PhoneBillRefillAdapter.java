/*
 * Binds each phone-bill refill option to a tile whose selection follows the bean's flag. Both the
 * face value and the favorable price are shown in yuan, e.g. a face value of 50 shows 50元, with
 * the price behind a sale-price label.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

import java.util.List;

public class PhoneBillRefillAdapter extends CommonAdapter<PhoneBillFlowRefill> {

    public PhoneBillRefillAdapter(Context context, List<PhoneBillFlowRefill> data, int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, PhoneBillFlowRefill item, int position) {
        holder.setSelected(R.id.rl_bill_refill_item, item.isSelected());
        holder.setText(R.id.tv_bill_refill_primary, String.format("%1$s元", item.getFaceValue()));
        holder.setText(R.id.tv_bill_refill_summary, String.format("售价: %1$s元", item.getFavorablePrice()));
    }
}
