/*
 * Binds each back-order reason to a list row. The reason text goes into the label, and the item's
 * selected flag drives the checked state of the indicator, so the selection shown follows the bean
 * and changes appear only after the list is redrawn.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.OrderBackOnlineReason;

import java.util.List;

public class BackReasonAdapter extends CommonAdapter<OrderBackOnlineReason> {

    public BackReasonAdapter(Context context, List<OrderBackOnlineReason> data, int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, OrderBackOnlineReason item, int position) {
        holder.setText(R.id.tv_order_back_reason, item.getReason());
        holder.setChecked(R.id.iv_order_back_reason_selected, item.isSelected());
    }
}
