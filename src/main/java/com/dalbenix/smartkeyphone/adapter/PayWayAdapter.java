/*
 * Binds each pay-way row from a CommonSwitchPay: a drawable resource as the icon, the name, and a
 * selection mark shown only when the item is selected.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.CommonSwitchPay;

import java.util.List;

/**
 * The pay ways offered by PayTypeDialog and PhoneRefillPayDialog: icon, name, and a mark on the
 * selected one.
 */
public class PayWayAdapter extends CommonAdapter<CommonSwitchPay> {

    public PayWayAdapter(Context context, List<CommonSwitchPay> data, int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, CommonSwitchPay item, int position) {
        holder.setImageResource(R.id.iv_pay_way_icon, item.getImage());
        holder.setText(R.id.tv_pay_way_name, item.getName());
        // Visibility is set on every bind, so a recycled row hides a stale mark. A changed
        // isSelected appears only after the row is bound again.
        holder.setVisible(R.id.iv_pay_way_selected, item.isSelected());
    }
}
